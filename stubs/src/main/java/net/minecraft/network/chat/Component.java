// Stand-in for Minecraft's Component (the game is not served here): literal or translatable text. No
// language is loaded, so a translatable one reads as its fallback.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {

    Object getContents();

    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(new TranslatableContents(key, fallback));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
