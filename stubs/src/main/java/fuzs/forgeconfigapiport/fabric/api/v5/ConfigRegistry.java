// Stand-in for Forge Config API Port's ConfigRegistry (FCAP is not served here): loads a config as it is
// registered.
package fuzs.forgeconfigapiport.fabric.api.v5;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public final class ConfigRegistry {

    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private ConfigRegistry() {
    }

    public void register(String modId, ModConfig.Type type, IConfigSpec spec, String fileName) {
        spec.load(FabricLoader.getInstance().getConfigDir().resolve(fileName));
    }
}
