// Stand-in for Minecraft's TranslatableContents (the game is not served here): a key and its fallback.
package net.minecraft.network.chat.contents;

public class TranslatableContents {

    private final String key;
    private final String fallback;

    public TranslatableContents(String key, String fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public String getKey() {
        return key;
    }

    /** No language is loaded: the fallback, else the key. */
    @Override
    public String toString() {
        return fallback != null ? fallback : key;
    }
}
