// Stand-in for Minecraft's StreamCodec (the game is not served here): only passed around and kept.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
