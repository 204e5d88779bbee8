// Stand-in for Fabric Loader's FabricLoader (Fabric is not served here): the mods that the host says are
// present, and config/ under the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> mods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The host's step: a mod is present. */
    public void addMod(String modId) {
        mods.add(modId);
    }

    public boolean isModLoaded(String modId) {
        return mods.contains(modId);
    }

    public Path getConfigDir() {
        return Path.of("config");
    }
}
