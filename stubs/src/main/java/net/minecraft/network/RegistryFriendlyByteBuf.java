// Stand-in for Minecraft's RegistryFriendlyByteBuf (the game is not served here): a type name only.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
