/*
 * Builds a Forge client config spec for each business config, adds it to the owning mod's
 * container and returns a Binding that reads and writes the spec's values. register records a
 * Pending per file name. When Forge later posts a Loading event for that file on the owning mod's
 * bus, onConfigLoading finds the Pending and imports legacy JSON, but only if the file was absent
 * at registration and the spec is loaded. install and register share LISTENING so that each bus
 * gets the listener once.
 */
package com.lorrenor.keenlib.forge.platform;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfig;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.config.KeenConfigMigration;
import com.lorrenor.keenlib.config.KeenLabelKeys;
import com.lorrenor.keenlib.platform.Services;
import com.lorrenor.keenlib.platform.services.IConfigSpecHelper;
import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/**
 * {@link IConfigSpecHelper} for Forge: one loader-backed client {@link ForgeConfigSpec} per
 * business config, registered with the owning mod's container under the given file name.
 *
 * <p>Migration: the legacy JSON values are imported when the config loads, but only if the spec
 * file did not yet exist on disk at registration. Existing spec files win.
 */
public final class ForgeConfigSpecHelper implements IConfigSpecHelper {

    /**
     * Keyed by file name, so a second register with the same file name replaces the earlier entry.
     * Entries are never removed, so every Loading event for a file checks its entry again.
     */
    private static final Map<String, Pending> PENDING = new ConcurrentHashMap<>();
    private static boolean installed;
    /** The mod buses that carry the Loading listener, so that each gets it once. */
    private static final Set<IEventBus> LISTENING = ConcurrentHashMap.newKeySet();

    /** Call once from the mod setup, with the mod event bus, to import legacy values when configs load. */
    public static void install(IEventBus modBus) {
        // Only the first call has any effect, and buses passed to later calls get no listener
        // here. Recording the bus in LISTENING lets register skip it if it is also an owning mod's
        // bus.
        if (installed) {
            return;
        }
        installed = true;
        LISTENING.add(modBus);
        modBus.addListener(ForgeConfigSpecHelper::onConfigLoading);
    }

    @Override
    public SpecBinding register(KeenBusinessConfig config, String fileName) {
        try {
            // A null return, here or from the catch below, tells the caller there is no binding.
            // The log says the config stays JSON.
            ModContainer container = ModList.get().getModContainerById(config.modId()).orElse(null);
            if (container == null) {
                Constants.LOG.error("No mod container for {}; config {} stays JSON", config.modId(), fileName);
                return null;
            }
            // Forge posts a config's Loading event on its owning mod's bus, not on KeenLib's.
            if (container instanceof FMLModContainer mod && LISTENING.add(mod.getEventBus())) {
                mod.getEventBus().addListener(ForgeConfigSpecHelper::onConfigLoading);
            }
            // Checked before the config is added to the container, so it reflects the disk at
            // registration. If the file already exists, its values win over the legacy JSON.
            boolean specMissing = !Files.exists(Services.PLATFORM.getConfigDir().resolve(fileName));
            ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
            // Insertion-ordered, following config.entries().
            Map<String, ForgeConfigSpec.ConfigValue<?>> values = new LinkedHashMap<>();
            for (KeenConfigEntry<?> e : config.entries()) {
                define(b, e, values);
            }
            ForgeConfigSpec spec = b.build();
            container.addConfig(new ModConfig(ModConfig.Type.CLIENT, spec, container, fileName));

            Binding binding = new Binding(spec, values);
            PENDING.put(fileName, new Pending(binding, config, specMissing));
            return binding;
        } catch (Throwable t) {
            Constants.LOG.error("Failed to register config spec {}", fileName, t);
            return null;
        }
    }

    private static void onConfigLoading(ModConfigEvent.Loading event) {
        // Loading events for files with no Pending are ignored.
        Pending p = PENDING.get(event.getConfig().getFileName());
        if (p != null) {
            p.importLegacy();
        }
    }

    /**
     * The comment and translation are set on the builder before the value is defined, because the
     * builder attaches them to the next define. A default value of the wrong type makes its cast
     * throw ClassCastException, which register catches. Any kind other than BOOLEAN, INT or DOUBLE
     * is defined as a string. For example, an INT entry with default 5, min 0 and max 10 becomes
     * defineInRange(key, 5, 0, 10).
     */
    private static void define(ForgeConfigSpec.Builder b, KeenConfigEntry<?> e, Map<String, ForgeConfigSpec.ConfigValue<?>> values) {
        String comment = KeenLabelKeys.commentOf(e.tooltip());
        if (comment != null) {
            b.comment(comment);
        }
        String langKey = KeenLabelKeys.keyOf(e.label());
        if (langKey != null) {
            b.translation(langKey);
        }
        String key = e.key();
        switch (e.kind()) {
            case BOOLEAN -> values.put(key, b.define(key, ((Boolean) e.defaultValue()).booleanValue()));
            case INT -> values.put(key, b.defineInRange(key, ((Integer) e.defaultValue()).intValue(), e.min(), e.max()));
            case DOUBLE -> values.put(key, b.defineInRange(key, ((Double) e.defaultValue()).doubleValue(), e.minDecimal(), e.maxDecimal()));
            default -> values.put(key, b.define(key, (String) e.defaultValue()));
        }
    }

    /** Imports legacy JSON into the spec on load, when the spec file didn't exist at registration. */
    private record Pending(Binding binding, KeenBusinessConfig config, boolean specFileMissing) {
        void importLegacy() {
            // The Binding refuses reads and writes until its spec is loaded, so the import runs
            // only once that holds.
            if (specFileMissing && binding.loaded()) {
                KeenConfigMigration.importJson(KeenConfig.create(config.modId()), config.entries(), binding);
            }
        }
    }

    private static final class Binding implements SpecBinding {
        private final ForgeConfigSpec spec;
        private final Map<String, ForgeConfigSpec.ConfigValue<?>> values;

        private Binding(ForgeConfigSpec spec, Map<String, ForgeConfigSpec.ConfigValue<?>> values) {
            this.spec = spec;
            this.values = values;
        }

        private boolean loaded() {
            return spec.isLoaded();
        }

        @Override
        public boolean has(String key) {
            return values.containsKey(key);
        }

        @Override
        public boolean getBoolean(String key, boolean fallback) {
            // Returns the fallback before load, for an unknown key, or when the stored value is
            // not a Boolean.
            Object v = loaded() ? get(key) : null;
            return v instanceof Boolean b ? b : fallback;
        }

        @Override
        public int getInt(String key, int fallback) {
            Object v = loaded() ? get(key) : null;
            // Accepts any Number and truncates it, so a stored 2.7 yields 2.
            return v instanceof Number n ? n.intValue() : fallback;
        }

        @Override
        public double getDouble(String key, double fallback) {
            Object v = loaded() ? get(key) : null;
            return v instanceof Number n ? n.doubleValue() : fallback;
        }

        @Override
        public String getString(String key, String fallback) {
            Object v = loaded() ? get(key) : null;
            return v instanceof String s ? s : fallback;
        }

        private Object get(String key) {
            ForgeConfigSpec.ConfigValue<?> v = values.get(key);
            return v == null ? null : v.get();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void set(String key, Object value) {
            // Writes made before load or to unknown keys are dropped without notice, and the value
            // is not type-checked here.
            if (!loaded()) {
                return;
            }
            ForgeConfigSpec.ConfigValue raw = values.get(key);
            if (raw != null) {
                raw.set(value);
            }
        }

        @Override
        public boolean save() {
            // Returns false when the spec is not loaded or when saving throws. The exception is
            // logged, not rethrown.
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
