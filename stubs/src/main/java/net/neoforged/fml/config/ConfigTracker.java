// Stand-in for NeoForge's ConfigTracker (NeoForge is not served here): loads a config as it is registered.
package net.neoforged.fml.config;

import java.util.concurrent.locks.ReentrantLock;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;

public final class ConfigTracker {

    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private ConfigTracker() {
    }

    /** Loads config/{@code fileName} at once, then posts Loading on the mod's bus. */
    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container, String fileName) {
        ModConfig config = new ModConfig(type, spec, container.getModId(), fileName, new ReentrantLock());
        spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
        container.getEventBus().post(new ModConfigEvent.Loading(config));
        return config;
    }
}
