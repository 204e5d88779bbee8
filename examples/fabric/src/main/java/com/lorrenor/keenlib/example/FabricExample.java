package com.lorrenor.keenlib.example;

import com.lorrenor.keenlib.fabric.KeenLibFabric;

import fuzs.forgeconfigapiport.fabric.api.v5.client.ConfigScreenFactoryRegistry;

import net.fabricmc.loader.api.FabricLoader;

/** Does the Fabric host's part: loads KeenLib, FCAP and the example mod, and prints what each job gave. */
public final class FabricExample {

    private FabricExample() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("First start: " + ExampleMod.leaveLegacyJson());
        FabricLoader.getInstance().addMod("keenlib");
        FabricLoader.getInstance().addMod("forgeconfigapiport");
        FabricLoader.getInstance().addMod(ExampleMod.MOD_ID);
        // Fabric runs every mod's main entry point, then on a client every client entry point.
        KeenLibFabric keenlib = new KeenLibFabric();
        keenlib.onInitialize();
        ExampleMod.init(null);
        keenlib.onInitializeClient();

        ExampleMod.printRegistry();
        ExampleMod.printConfig();
        ExampleMod.printRolls();
        // The mod list's config button.
        ExampleMod.useScreen(ConfigScreenFactoryRegistry.INSTANCE.get("keenlib").apply("keenlib", null));
    }
}
