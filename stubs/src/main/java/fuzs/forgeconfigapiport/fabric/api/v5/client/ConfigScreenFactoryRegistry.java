// Stand-in for Forge Config API Port's ConfigScreenFactoryRegistry (FCAP is not served here): the factory
// behind a mod's config button in the mod list.
package fuzs.forgeconfigapiport.fabric.api.v5.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenFactoryRegistry {

    public static final ConfigScreenFactoryRegistry INSTANCE = new ConfigScreenFactoryRegistry();

    private final Map<String, BiFunction<String, Screen, Screen>> factories = new HashMap<>();

    private ConfigScreenFactoryRegistry() {
    }

    public void register(String modId, BiFunction<String, Screen, Screen> factory) {
        factories.put(modId, factory);
    }

    /** The host's lookup, as the mod list's config button does it. */
    public BiFunction<String, Screen, Screen> get(String modId) {
        return factories.get(modId);
    }
}
