// Stand-in for NeoForge's ModList (NeoForge is not served here): the mods that the host has loaded.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;

public class ModList {

    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** The host's step: loads a mod, with a mod bus of its own. */
    public ModContainer add(String modId) {
        ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
        mods.put(modId, container);
        return container;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }
}
