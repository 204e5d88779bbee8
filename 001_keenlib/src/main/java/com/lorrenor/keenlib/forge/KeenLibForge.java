package com.lorrenor.keenlib.forge;

import com.lorrenor.keenlib.KeenLib;
import com.lorrenor.keenlib.forge.platform.ForgeConfigSpecHelper;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("keenlib")
public class KeenLibForge {

    public KeenLibForge() {
        // Run our common setup.
        KeenLib.init();
        // Imports legacy values as KeenLib's own configs load; each other mod's bus gets the listener
        // as its config registers. Repeated calls add no second listener.
        ForgeConfigSpecHelper.install(FMLJavaModLoadingContext.get().getModEventBus());
        MinecraftForge.EVENT_BUS.register(KeenLibLootEvents.class);
        if (isClient()) {
            // Only reached when the client class is present.
            KeenLibForgeClient.init(ModLoadingContext.get());
        }
    }

    /** Detects the client side by the presence of a client-only Forge class. */
    private static boolean isClient() {
        // Any Throwable, including linkage errors, counts as server side, so client setup is
        // skipped.
        try {
            Class.forName("net.minecraftforge.client.ConfigScreenHandler");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
