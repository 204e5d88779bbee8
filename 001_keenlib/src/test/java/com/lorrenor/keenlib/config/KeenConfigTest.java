/*
 * Checks KeenConfig's JSON store: typed getters return the fallback for missing keys and for
 * values of another JSON type, and values that are set and then saved are read back by a new
 * create.
 */
package com.lorrenor.keenlib.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class KeenConfigTest {

    @Test
    void absentKeysAndValuesOfAnotherTypeGiveTheFallback() throws IOException {
        Files.createDirectories(Path.of("config"));
        // Each value has the wrong JSON type for its getter: a string for the boolean, a boolean
        // for the int, a string for the double and a number for the string.
        Files.writeString(Path.of("config", "rules.json"), "{\"flag\": \"true\", \"count\": false, \"ratio\": \"1.5\", \"name\": 5}");
        KeenConfig config = KeenConfig.create("rules");
        assertTrue(config.has("flag"));
        assertFalse(config.has("absent"));
        assertFalse(config.getBoolean("flag", false));
        assertEquals(2, config.getInt("count", 2));
        assertEquals(0.5, config.getDouble("ratio", 0.5));
        assertEquals("fallback", config.getString("name", "fallback"));
        assertEquals(4, config.getInt("absent", 4));
    }

    @Test
    void savedValuesAreReadBackByANewCreate() throws IOException {
        // Deleting the file first makes create start empty, so only the four set calls reach the
        // saved file.
        Files.deleteIfExists(Path.of("config", "roundtrip.json"));
        KeenConfig config = KeenConfig.create("roundtrip");
        config.set("notices.examplemod", false);
        config.set("count", 9);
        config.set("ratio", 0.75);
        config.set("name", "kept");
        assertTrue(config.save());

        KeenConfig reread = KeenConfig.create("roundtrip");
        assertFalse(reread.getBoolean("notices.examplemod", true));
        assertEquals(9, reread.getInt("count", 0));
        assertEquals(0.75, reread.getDouble("ratio", 0));
        assertEquals("kept", reread.getString("name", ""));
    }
}
