package com.lorrenor.keenlib.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Reads translation keys and comment text out of components. */
public final class KeenLabelKeys {

    private KeenLabelKeys() {
    }

    /**
     * The translation key behind {@code component}, or {@code null} when it is null or not
     * translatable.
     */
    public static String keyOf(Component component) {
        if (component == null) {
            return null;
        }
        // Literal and other non-translatable contents have no key, so they also give null.
        if (!(component.getContents() instanceof TranslatableContents contents)) {
            return null;
        }
        return contents.getKey();
    }

    /** Joins the tooltip lines into a config comment; blank lines are dropped. */
    public static String commentOf(List<Component> tooltip) {
        List<String> lines = new ArrayList<>();
        for (Component line : tooltip) {
            String text = line.getString();
            // Whitespace-only lines are dropped; for example ["a", " ", "b"] gives "a\nb".
            if (!text.isBlank()) {
                lines.add(text);
            }
        }
        // An empty or all-blank tooltip gives null rather than an empty string.
        return lines.isEmpty() ? null : String.join("\n", lines);
    }
}
