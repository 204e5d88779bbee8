/*
 * Checks how a business config binds to files under config/ with and without Forge Config API
 * Port. Without FCAP the entries read and save the mod's own JSON. With FCAP, a first start copies
 * that JSON into a -business.toml spec, and an existing spec wins over the JSON. FabricLoader is
 * one shared instance whose mod set only grows, so the FCAP-less business must start before FCAP
 * is added, and every later start sees FCAP.
 */
package com.lorrenor.keenlib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.text.KeenText;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FcapConfigTest {

    private static KeenBusinessConfig withoutFcap;

    @BeforeAll
    static void startWithoutFcapThenWithIt() throws IOException {
        // Runs while FCAP is still absent; no later start in this class can.
        withoutFcap = start("jsonmod", "{\"count\": 4}", null);
        FabricLoader.getInstance().addMod("forgeconfigapiport");
    }

    /** Registers a business with one entry of each kind on a start with the given files in config/. */
    private static KeenBusinessConfig start(String modId, String json, String toml) throws IOException {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", modId + ".json"), json);
        Path spec = Path.of("config", modId + "-business.toml");
        // Cleared so that a file left by an earlier run is not read as an existing spec.
        Files.deleteIfExists(spec);
        if (toml != null) {
            Files.writeString(spec, toml);
        }
        // Entry order (flag, count, ratio, name) is the order values() returns, so index 1 is
        // count.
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
    @SuppressWarnings("unchecked")
    void withoutFcapEntriesReadAndWriteTheJson() throws IOException {
        // Only count came from the JSON; the other three keep their defaults.
        assertEquals(List.of(true, 4, 0.5, "new"), values(withoutFcap));
        ((KeenConfigEntry<Integer>) withoutFcap.entries().get(1)).set(6);
        assertTrue(withoutFcap.file().save());
        assertTrue(Files.readString(Path.of("config", "jsonmod.json")).contains("\"count\": 6"));
        assertFalse(Files.exists(Path.of("config", "jsonmod-business.toml")));
    }

    @Test
    void firstStartImportsTheLegacyJson() throws IOException {
        KeenBusinessConfig business = start("firstmod", "{\"flag\": false, \"count\": 7, \"ratio\": 0.25, \"name\": \"old\"}", null);
        assertEquals(List.of(false, 7, 0.25, "old"), values(business));
        String toml = Files.readString(Path.of("config", "firstmod-business.toml"));
        // Each value comes from the JSON, and Tip, flag's tooltip, sits as a # comment right above
        // it.
        assertTrue(toml.contains("#Tip\nflag = false\ncount = 7\nratio = 0.25\nname = \"old\""), toml);
    }

    @Test
    void existingSpecFileIsNotImportedOver() throws IOException {
        KeenBusinessConfig business = start("keptmod", "{\"count\": 7, \"name\": \"old\"}", "count = 3\n");
        // The spec's count of 3 beats the JSON's 7, and keys the spec lacks fall back to defaults
        // rather than to the JSON.
        assertEquals(List.of(true, 3, 0.5, "new"), values(business));
        assertFalse(Files.readString(Path.of("config", "keptmod-business.toml")).contains("old"));
    }
}
