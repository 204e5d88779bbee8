package com.lorrenor.keenlib.forge.client;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.client.KeenAggregateScreen;
import com.lorrenor.keenlib.client.KeenConfigScreenHook;
import com.lorrenor.keenlib.platform.Services;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

/**
 * Client-side bridge between KeenLib's own config and Forge's config screen extension point.
 */
public final class ForgeScreenBridge {

    /** Mod id of the configuration screen port. */
    public static final String PORT_ID = "neoconfigurationscreenport";

    private ForgeScreenBridge() {
    }

    /**
     * Registers KeenLib's own client config. When the configuration screen port is present, also
     * registers a config screen factory that opens the tabbed {@link KeenAggregateScreen}, and hands
     * that same factory to {@link KeenConfigScreenHook}.
     */
    public static void registerOwnConfig(ModLoadingContext context) {
        // If the keenlib container is missing, this spec is never registered and no screen is
        // installed.
        ForgeConfigSpec.Builder cb = new ForgeConfigSpec.Builder();
        cb.translation("gui.keenlib.notices.enable");
        cb.define("notices_enabled", true);
        ForgeConfigSpec spec = cb.build();

        ModContainer c = ModList.get().getModContainerById("keenlib").orElse(null);
        if (c == null) {
            return;
        }
        // A CLIENT config stored as keenlib-client.toml.
        ModConfig ownModConfig = new ModConfig(ModConfig.Type.CLIENT, spec, c, "keenlib-client.toml");
        c.addConfig(ownModConfig);

        // The screen factory and hook are only installed when the port mod is loaded.
        if (!Services.PLATFORM.isModLoaded(PORT_ID)) {
            return;
        }
        // The same factory is given to the extension point and to the hook, so both open the same
        // screen.
        c.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> aggregate(c, ownModConfig, parent)));
        KeenConfigScreenHook.install(parent -> aggregate(c, ownModConfig, parent));
    }

    /** A tabbed aggregate, or — if it fails — a plain single-mod screen. */
    private static Screen aggregate(ModContainer c, ModConfig ownModConfig, Screen parent) {
        // Throwable is caught so that linkage errors also fall back to the port's single-mod
        // screen for this container.
        try {
            return new KeenAggregateScreen(parent, ownModConfig);
        } catch (Throwable t) {
            Constants.LOG.error("Aggregate screen failed", t);
            return new ConfigurationScreen(c, parent);
        }
    }
}
