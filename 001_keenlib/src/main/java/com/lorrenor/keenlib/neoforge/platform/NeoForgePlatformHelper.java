/*
 * Answers the common code's platform questions on NeoForge: whether a mod id is in the loader's
 * mod list, and where the loader's config directory is, which KeenConfig resolves its JSON files
 * against.
 */
package com.lorrenor.keenlib.neoforge.platform;

import com.lorrenor.keenlib.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

/** NeoForge backend for {@link IPlatformHelper}. */
public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
