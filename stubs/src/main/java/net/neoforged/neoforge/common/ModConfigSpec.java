// Stand-in for NeoForge's ModConfigSpec (NeoForge and FCAP are not served here): typed values over a
// night-config TOML file, with each value's comment written above it.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.neoforged.fml.config.IConfigSpec;

/**
 * Has no push or pop of sections, and offers only boolean, string, int-range and double-range
 * values, fewer kinds than NeoForge's builder. Before load, get and set fail with a
 * NullPointerException here, where NeoForge's get throws an IllegalStateException.
 */
public class ModConfigSpec implements IConfigSpec {

    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public boolean isLoaded() {
        return config != null;
    }

    public void save() {
        config.save();
    }

    @Override
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        if (Files.exists(file)) {
            loaded.load();
        }
        // A missing, mistyped or out-of-range value takes its default, as the loader corrects a file.
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(loaded.get(value.path))) {
                loaded.set(value.path, value.defaultValue);
            }
            if (value.comment != null) {
                loaded.setComment(value.path, value.comment);
            }
        }
        config = loaded;
        save();
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /** The key labels the value on the native screen, which the stand-in does not draw. */
        public Builder translation(String key) {
            return this;
        }

        public ConfigValue<Boolean> define(String path, boolean defaultValue) {
            return add(path, defaultValue, v -> v instanceof Boolean);
        }

        public ConfigValue<String> define(String path, String defaultValue) {
            return add(path, defaultValue, v -> v instanceof String);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <T> ConfigValue<T> add(String path, T defaultValue, Predicate<Object> valid) {
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue, valid, comment);
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {

        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final String comment;
        private ModConfigSpec spec;

        private ConfigValue(String path, T defaultValue, Predicate<Object> valid, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.comment = comment;
        }

        public T get() {
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }
}
