/*
 * Answers KeenLib's platform questions on Fabric by asking the FabricLoader singleton on every
 * call: whether a mod id is present, and which directory holds configs.
 */
package com.lorrenor.keenlib.fabric.platform;

import com.lorrenor.keenlib.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Fabric backend for {@link IPlatformHelper}. */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
