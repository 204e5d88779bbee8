package com.lorrenor.keenlib.client;

import net.minecraft.client.gui.screens.Screen;

/**
 * Lets a mod loader register the aggregate factory according to its screen API, while shared code
 * opens the screen only through this hook.
 */
public final class KeenConfigScreenHook {

    /** Builds the aggregate screen for a given parent. */
    @FunctionalInterface
    public interface Factory {
        /** @param parent the screen to return to when closed */
        Screen create(Screen parent);
    }

    /**
     * This stays null until install runs. A later install replaces the earlier factory.
     */
    private static Factory factory;

    private KeenConfigScreenHook() {
    }

    /** Publishes the loader-specific factory. */
    public static void install(Factory screenFactory) {
        factory = screenFactory;
    }

    /** Whether a factory has been installed. */
    public static boolean isAvailable() {
        return factory != null;
    }

    /** Creates the aggregate screen, or {@code null} when no factory is installed. */
    public static Screen create(Screen parent) {
        // Callers must handle null when no factory is installed.
        return factory == null ? null : factory.create(parent);
    }
}
