// Stand-in for Minecraft's Holder (the game is not served here): a reference to a registered value.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {

    T value();
}
