package com.lorrenor.keenlib.fabric;

import com.lorrenor.keenlib.KeenLib;
import com.lorrenor.keenlib.fabric.client.FcapScreenBridge;
import com.lorrenor.keenlib.platform.Services;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * On a client both entry points run, so KeenLib.init is called twice there.
 */
public class KeenLibFabric implements ModInitializer, ClientModInitializer {

	@Override
	public void onInitialize() {
		KeenLib.init();
	}

	@Override
	public void onInitializeClient() {
		KeenLib.init();
		// Redirect Mods Menu (and the in-mod button, via the hook) onto the
		// aggregated config screen. Skip if Forge Config API Port is absent.
		if (Services.PLATFORM.isModLoaded("forgeconfigapiport")) {
			FcapScreenBridge.installKeenLib();
		}
	}
}
