package com.lorrenor.keenlib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.platform.Services;
import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A JSON config file, {@code <config dir>/<id>.json}, with flat keys such as
 * {@code notices.examplemod}. It is KeenLib's own store, the legacy config that business configs
 * import from, and a business config's store where no loader spec is bound.
 */
public final class KeenConfig implements SpecBinding {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private final JsonObject values;

    private KeenConfig(Path file, JsonObject values) {
        this.file = file;
        this.values = values;
    }

    /** Reads the file for {@code id} where it exists; otherwise the config starts empty. */
    public static KeenConfig create(String id) {
        Path file = Services.PLATFORM.getConfigDir().resolve(id + ".json");
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                return new KeenConfig(file, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                // An unreadable file starts empty and is replaced on the next save.
                Constants.LOG.error("Failed to read {}", file, e);
            }
        }
        return new KeenConfig(file, new JsonObject());
    }

    @Override
    public boolean has(String key) {
        return values.has(key);
    }

    @Override
    public boolean getBoolean(String key, boolean fallback) {
        JsonPrimitive value = primitive(key);
        return value != null && value.isBoolean() ? value.getAsBoolean() : fallback;
    }

    @Override
    public int getInt(String key, int fallback) {
        JsonPrimitive value = primitive(key);
        return value != null && value.isNumber() ? value.getAsInt() : fallback;
    }

    @Override
    public double getDouble(String key, double fallback) {
        JsonPrimitive value = primitive(key);
        return value != null && value.isNumber() ? value.getAsDouble() : fallback;
    }

    @Override
    public String getString(String key, String fallback) {
        JsonPrimitive value = primitive(key);
        return value != null && value.isString() ? value.getAsString() : fallback;
    }

    private JsonPrimitive primitive(String key) {
        JsonElement value = values.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsJsonPrimitive() : null;
    }

    @Override
    public void set(String key, Object value) {
        values.add(key, GSON.toJsonTree(value));
    }

    @Override
    public boolean save() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, GSON.toJson(values));
            return true;
        } catch (IOException e) {
            Constants.LOG.error("Failed to save {}", file, e);
            return false;
        }
    }
}
