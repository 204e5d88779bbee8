package com.lorrenor.keenlib.text;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Text for KeenLib's screens. */
public final class KeenText {

    private KeenText() {
    }

    /** A translatable text that shows {@code fallback} where no translation for {@code key} is loaded. */
    public static MutableComponent trans(String key, String fallback) {
        return Component.translatableWithFallback(key, fallback);
    }

    /** A plain text. */
    public static MutableComponent literal(String text) {
        return Component.literal(text);
    }
}
