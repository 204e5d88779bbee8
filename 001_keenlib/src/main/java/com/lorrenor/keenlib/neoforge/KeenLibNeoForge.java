package com.lorrenor.keenlib.neoforge;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.KeenLib;
import com.lorrenor.keenlib.neoforge.platform.NeoForgeConfigSpecHelper;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/** NeoForge's start, which the loader constructs with KeenLib's mod bus and container. */
@Mod(Constants.MOD_ID)
public class KeenLibNeoForge {

    /** Runs the common setup, then NeoForge's config, loot and screen hooks. */
    public KeenLibNeoForge(IEventBus modBus, ModContainer container) {
        KeenLib.init();
        // Imports legacy values as KeenLib's own configs load; each other mod's bus gets the listener
        // as its config registers. Repeated calls add no second listener.
        NeoForgeConfigSpecHelper.install(modBus);
        NeoForge.EVENT_BUS.register(KeenLibLootEvents.class);
        if (isClient()) {
            KeenLibNeoForgeClient.registerConfigScreen(container);
        }
    }

    /** Detects the client side by the presence of a client-only NeoForge class. */
    private static boolean isClient() {
        // Any Throwable, including linkage errors, counts as server side, so client setup is
        // skipped.
        try {
            Class.forName("net.neoforged.neoforge.client.gui.ConfigurationScreen");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
