// Stand-in for NeoForge's ModConfig (NeoForge is not served here): a registered config file.
package net.neoforged.fml.config;

import java.util.concurrent.locks.ReentrantLock;

public final class ModConfig {

    private final String fileName;

    ModConfig(Type type, IConfigSpec spec, String modId, String fileName, ReentrantLock lock) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public enum Type {
        CLIENT
    }
}
