package com.lorrenor.keenlib.fabric.client;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.client.KeenAggregateScreen;
import com.lorrenor.keenlib.client.KeenConfigScreenHook;

import fuzs.forgeconfigapiport.fabric.api.v5.ConfigRegistry;
import fuzs.forgeconfigapiport.fabric.api.v5.client.ConfigScreenFactoryRegistry;

import java.lang.reflect.Constructor;
import java.util.concurrent.locks.ReentrantLock;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Routes KeenLib's config screen through Forge Config API Port so the
 * {@code KeenAggregateScreen} is shown for KeenLib.
 */
public final class FcapScreenBridge {

    private FcapScreenBridge() {}

    /**
     * Register KeenLib with FCAP's registries and point both the Mods Menu
     * binding and the in-mod screen hook at the {@link KeenAggregateScreen},
     * falling back to the plain native screen when no config handle can be built.
     */
    public static void installKeenLib() {
        // The same file name goes to the registry and to the reflective handle, so both refer to
        // one file.
        String fileName = "keenlib-client.toml";
        ModConfigSpec spec = new ModConfigSpec.Builder().build();
        // Register an empty client spec for KeenLib.
        ConfigRegistry.INSTANCE.register(Constants.MOD_ID, ModConfig.Type.CLIENT, spec, fileName);

        // Config handle for the aggregate screen, built reflectively.
        ModConfig config = ownConfig(spec, fileName);
        if (config != null) {
            // Both bindings capture the same handle, so Mods Menu and the in-mod button open the
            // aggregate over one config.
            ConfigScreenFactoryRegistry.INSTANCE.register(Constants.MOD_ID, (id, parent) -> aggregate(config, parent));
            KeenConfigScreenHook.install(parent -> aggregate(config, parent));
        } else {
            // ModConfig construction unavailable: keep the native screen working.
            ConfigScreenFactoryRegistry.INSTANCE.register(Constants.MOD_ID, FcapScreenBridge::create);
            // This uses the same mod id registered with FCAP above.
            KeenConfigScreenHook.install(parent -> create(Constants.MOD_ID, parent));
        }
    }

    /** Build the KeenLib aggregate; fall back to the native screen on any failure. */
    private static Screen aggregate(ModConfig config, Screen parent) {
        try {
            return new KeenAggregateScreen(parent, config);
        } catch (Throwable t) {
            Constants.LOG.error("Aggregate screen failed; showing the plain native screen", t);
            return create(Constants.MOD_ID, parent);
        }
    }

    /**
     * Constructs a {@link ModConfig} through its declared constructor via
     * reflection. Any failure is logged and yields {@code null}.
     */
    private static ModConfig ownConfig(ModConfigSpec spec, String fileName) {
        try {
            // The constructor is not public, so it is looked up and opened reflectively. A changed
            // signature throws here and is caught below, which yields null.
            Constructor<?> ctor = ModConfig.class.getDeclaredConstructor(
                    ModConfig.Type.class, IConfigSpec.class, String.class, String.class, ReentrantLock.class);
            ctor.setAccessible(true);
            return (ModConfig) ctor.newInstance(
                    ModConfig.Type.CLIENT, spec, Constants.MOD_ID, fileName, new ReentrantLock());
        } catch (Throwable t) {
            Constants.LOG.error("Failed to build the KeenLib config handle; falling back to the plain screen", t);
            return null;
        }
    }

    /** Build the native configuration screen for a single mod. */
    private static Screen create(String modId, Screen parent) {
        // The third argument passes each sub-screen through unchanged.
        return new ConfigurationScreen(modId, parent, (configContext, configPackage, screen) -> screen);
    }
}
