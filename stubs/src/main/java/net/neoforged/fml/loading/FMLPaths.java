// Stand-in for NeoForge's FMLPaths (NeoForge is not served here): config/ under the working directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
