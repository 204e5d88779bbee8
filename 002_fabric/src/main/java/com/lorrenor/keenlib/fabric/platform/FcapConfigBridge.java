/*
 * Turns a KeenBusinessConfig's entries into a NeoForge ModConfigSpec, registers it with Forge
 * Config API Port as a client config under the given file name, and returns a SpecBinding that
 * reads and writes the spec's values by entry key. register first records whether the config file
 * already exists, then defines one spec value per entry in entry order, keeping each in an ordered
 * map shared with the binding. On a first start with a loaded spec, older JSON values are imported
 * through the binding. While the spec is not loaded, the binding returns fallbacks and ignores
 * writes.
 */
package com.lorrenor.keenlib.fabric.platform;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfig;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.config.KeenConfigMigration;
import com.lorrenor.keenlib.config.KeenLabelKeys;
import com.lorrenor.keenlib.platform.Services;
import com.lorrenor.keenlib.platform.services.SpecBinding;

import fuzs.forgeconfigapiport.fabric.api.v5.ConfigRegistry;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The single class that compiles against Forge Config API Port / NeoForge
 * config types. Isolated so {@link FabricConfigSpecHelper#register} can guard it
 * with {@code isModLoaded} and catch {@code Throwable} when FCAP is absent. Only
 * ever entered on a platform with FCAP installed.
 */
final class FcapConfigBridge {

    private FcapConfigBridge() {}

    static SpecBinding register(KeenBusinessConfig config, String fileName) {
        // No config file yet = first start: KeenLib imports any older JSON it
        // finds. An existing file is left alone.
        boolean firstStart = !Files.exists(Services.PLATFORM.getConfigDir().resolve(fileName));

        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        Map<String, ModConfigSpec.ConfigValue<?>> values = new LinkedHashMap<>();
        for (KeenConfigEntry<?> entry : config.entries()) {
            define(builder, entry, values);
        }
        ModConfigSpec spec = builder.build();
        // Bind the spec to the mod as a client config.
        ConfigRegistry.INSTANCE.register(config.modId(), ModConfig.Type.CLIENT, spec, fileName);

        Binding binding = new Binding(spec, values);
        // The import needs a loaded spec because the binding discards writes otherwise; when the
        // file already exists, no JSON is imported even if some is present.
        if (firstStart && spec.isLoaded()) {
            KeenConfigMigration.importJson(KeenConfig.create(config.modId()), config.entries(), binding);
        }
        return binding;
    }

    private static void define(
            ModConfigSpec.Builder builder,
            KeenConfigEntry<?> entry,
            Map<String, ModConfigSpec.ConfigValue<?>> values) {
        // The tooltip becomes the entry's TOML comment.
        String comment = KeenLabelKeys.commentOf(entry.tooltip());
        if (comment != null) {
            // The builder attaches comment and translation to the next value defined, so both must
            // be set before the define call in the switch below.
            builder.comment(comment);
        }
        // The label's key becomes the entry's translation key.
        String labelKey = KeenLabelKeys.keyOf(entry.label());
        if (labelKey != null) {
            builder.translation(labelKey);
        }
        String key = entry.key();
        // The default value's type must match the kind, otherwise the cast throws
        // ClassCastException, which FabricConfigSpecHelper catches before returning null. Any kind
        // other than the three listed is defined as a string.
        switch (entry.kind()) {
            case BOOLEAN:
                // If a later entry reuses this key, put replaces the earlier value in the map.
                values.put(key, builder.define(key, ((Boolean) entry.defaultValue()).booleanValue()));
                break;
            case INT:
                values.put(key, builder.defineInRange(key, (Integer) entry.defaultValue(), entry.min(), entry.max()));
                break;
            case DOUBLE:
                values.put(key, builder.defineInRange(key, (Double) entry.defaultValue(), entry.minDecimal(), entry.maxDecimal()));
                break;
            default:
                values.put(key, builder.define(key, (String) entry.defaultValue()));
                break;
        }
    }

    /** Real {@link SpecBinding} backed by FCAP (NeoForge {@code ModConfigSpec}). */
    private static final class Binding implements SpecBinding {

        private final ModConfigSpec spec;
        private final Map<String, ModConfigSpec.ConfigValue<?>> values;

        private Binding(ModConfigSpec spec, Map<String, ModConfigSpec.ConfigValue<?>> values) {
            this.spec = spec;
            this.values = values;
        }

        private boolean loaded() {
            // An unloaded spec reads as fallback values and discards writes.
            return spec.isLoaded();
        }

        @Override
        public boolean has(String key) {
            return values.containsKey(key);
        }

        @Override
        public boolean getBoolean(String key, boolean fallback) {
            // A missing key, an unloaded spec or a stored value of another type all return the
            // fallback.
            Object value = loaded() ? get(key) : null;
            return value instanceof Boolean flag ? flag : fallback;
        }

        @Override
        public int getInt(String key, int fallback) {
            Object value = loaded() ? get(key) : null;
            // Any numeric value is accepted and narrowed, so a stored 2.7 reads as 2.
            return value instanceof Number number ? number.intValue() : fallback;
        }

        @Override
        public double getDouble(String key, double fallback) {
            Object value = loaded() ? get(key) : null;
            return value instanceof Number number ? number.doubleValue() : fallback;
        }

        @Override
        public String getString(String key, String fallback) {
            Object value = loaded() ? get(key) : null;
            return value instanceof String text ? text : fallback;
        }

        private Object get(String key) {
            ModConfigSpec.ConfigValue<?> value = values.get(key);
            return value == null ? null : value.get();
        }

        @Override
        public void set(String key, Object value) {
            if (!loaded()) {
                return;
            }
            @SuppressWarnings({"unchecked", "rawtypes"})
            ModConfigSpec.ConfigValue target = values.get(key);
            if (target != null) {
                target.set(value);
            }
        }

        @Override
        public boolean save() {
            // false means nothing was written, either because the spec is not loaded or because
            // saving threw, which is logged.
            if (!loaded()) {
                return false;
            }
            try {
                spec.save();
                return true;
            } catch (Throwable t) {
                Constants.LOG.error("Failed to save config spec", t);
                return false;
            }
        }
    }
}
