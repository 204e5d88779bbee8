// Stand-in for NeoForge's ConfigTracker (NeoForge is not served here): loads a config as it is registered,
// or, once the host holds configs, when the host loads them, as the loader does with client configs.
package net.neoforged.fml.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;

public final class ConfigTracker {

    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<Runnable> held = new ArrayList<>();
    private boolean holding;

    private ConfigTracker() {
    }

    /** Loads config/{@code fileName}, then posts Loading on the mod's bus: at once, or in loadConfigs. */
    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container, String fileName) {
        ModConfig config = new ModConfig(type, spec, container.getModId(), fileName, new ReentrantLock());
        Runnable load = () -> {
            spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
            container.getEventBus().post(new ModConfigEvent.Loading(config));
        };
        if (holding) {
            held.add(load);
        } else {
            load.run();
        }
        return config;
    }

    /** The host's step: holds the configs registered from now on until {@link #loadConfigs}. */
    public void holdConfigs() {
        holding = true;
    }

    /** The host's step: loads the held configs, in registration order. */
    public void loadConfigs() {
        holding = false;
        held.forEach(Runnable::run);
        held.clear();
    }
}
