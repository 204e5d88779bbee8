/*
 * Registers an empty client spec for the KeenLib container to obtain a ModConfig. It then points
 * both NeoForge's config-screen extension point and KeenConfigScreenHook at the same screen
 * builder. If the aggregate screen throws while being built, the builder logs the error and
 * returns NeoForge's plain ConfigurationScreen instead.
 */
package com.lorrenor.keenlib.neoforge;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.client.KeenAggregateScreen;
import com.lorrenor.keenlib.client.KeenConfigScreenHook;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-only NeoForge setup. */
public final class KeenLibNeoForgeClient {

    private KeenLibNeoForgeClient() {
    }

    /**
     * Registers an empty KeenLib client spec and the aggregate screen factory for it.
     */
    public static void registerConfigScreen(ModContainer container) {
        ModConfig config;
        try {
            // The spec stays empty because every row of the aggregate screen is synthetic. It
            // serves only to produce a ModConfig tied to "keenlib-client.toml".
            ModConfigSpec spec = new ModConfigSpec.Builder().build();
            config = ConfigTracker.INSTANCE.registerConfig(
                    ModConfig.Type.CLIENT, spec, container, "keenlib-client.toml");
        } catch (Throwable t) {
            Constants.LOG.error("Failed to register the KeenLib config file", t);
            // Returning here skips both registrations, so the hook stays unavailable and the
            // container gets no screen factory.
            return;
        }
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> screen(container, config, parent));
        // The hook's factory ignores the Minecraft instance that the extension-point factory
        // receives.
        KeenConfigScreenHook.install((parent) -> screen(container, config, parent));
    }

    private static Screen screen(ModContainer container, ModConfig config, Screen parent) {
        try {
            return new KeenAggregateScreen(parent, config);
        } catch (Throwable t) {
            Constants.LOG.error("Aggregate screen failed; showing the plain native screen", t);
            // The element filter returns each element unchanged.
            return new ConfigurationScreen(container, parent, (context, key, element) -> element);
        }
    }
}
