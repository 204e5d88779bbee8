/*
 * Checks how a business config's loader spec takes values from the mod's legacy JSON file. The
 * JSON is imported on a first start, is not imported over an existing spec file, and is imported
 * when the spec loads after register. Each test uses its own mod id, so its files and registration
 * stay apart.
 */
package com.lorrenor.keenlib.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.neoforge.platform.NeoForgeConfigSpecHelper;
import com.lorrenor.keenlib.text.KeenText;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ConfigTracker;
import org.junit.jupiter.api.Test;

class NeoForgeConfigSpecTest {

    /** Registers a business with one entry of each kind on a start with the given files in config/. */
    private static KeenBusinessConfig start(String modId, String json, String toml) throws IOException {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", modId + ".json"), json);
        Path spec = Path.of("config", modId + "-business.toml");
        // The spec file is removed and only rewritten when toml is given, so a null toml stands
        // for a first start with no spec.
        Files.deleteIfExists(spec);
        if (toml != null) {
            Files.writeString(spec, toml);
        }
        ModList.get().add(modId);
        KeenBusinessConfig business = new KeenBusinessConfig(modId, KeenText.literal(modId),
                KeenConfigEntry.bool("flag", true).describe(KeenText.literal("Flag"), KeenText.literal("Tip")),
                KeenConfigEntry.integer("count", 1, 0, 10), KeenConfigEntry.decimal("ratio", 0.5, 0, 1),
                KeenConfigEntry.string("name", "new"));
        KeenConfigApi.register(business);
        return business;
    }

    private static List<Object> values(KeenBusinessConfig business) {
        return business.entries().stream().map(entry -> (Object) entry.get()).toList();
    }

    @Test
    void firstStartImportsTheLegacyJson() throws IOException {
        KeenBusinessConfig business = start("firstmod", "{\"flag\": false, \"count\": 7, \"ratio\": 0.25, \"name\": \"old\"}", null);
        assertEquals(List.of(false, 7, 0.25, "old"), values(business));
        String toml = Files.readString(Path.of("config", "firstmod-business.toml"));
        // The written spec keeps entry order and puts the tooltip line as a comment above its key.
        assertTrue(toml.contains("#Tip\nflag = false\ncount = 7\nratio = 0.25\nname = \"old\""), toml);
    }

    @Test
    void existingSpecFileIsNotImportedOver() throws IOException {
        KeenBusinessConfig business = start("keptmod", "{\"count\": 7, \"name\": \"old\"}", "count = 3\n");
        // The spec's count of 3 wins over the JSON's 7, and keys the spec lacks take their
        // defaults rather than the JSON's values.
        assertEquals(List.of(true, 3, 0.5, "new"), values(business));
        assertFalse(Files.readString(Path.of("config", "keptmod-business.toml")).contains("old"));
    }

    @Test
    void specLoadedAfterRegisterImportsTheLegacyJson() throws IOException {
        // As in the loader: KeenLib listens on its own bus, and another mod's client config loads later.
        NeoForgeConfigSpecHelper.install(ModList.get().add("keenlib").getEventBus());
        // holdConfigs defers config loading until loadConfigs, so latemod's spec loads only after
        // register has bound it, and the JSON import then comes from the listener installed above.
        ConfigTracker.INSTANCE.holdConfigs();
        KeenBusinessConfig business = start("latemod", "{\"count\": 7}", null);
        ConfigTracker.INSTANCE.loadConfigs();
        assertEquals(List.of(true, 7, 0.5, "new"), values(business));
    }
}
