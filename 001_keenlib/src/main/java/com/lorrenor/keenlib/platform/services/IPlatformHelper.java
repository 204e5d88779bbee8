package com.lorrenor.keenlib.platform.services;

import java.nio.file.Path;

/** What the running loader knows about its mods and files. */
public interface IPlatformHelper {

    /** Whether the mod with {@code modId} is loaded. */
    boolean isModLoaded(String modId);

    /** The loader's config directory. */
    Path getConfigDir();
}
