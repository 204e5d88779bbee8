package com.lorrenor.keenlib.neoforge.platform;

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

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * NeoForge backend for {@link IConfigSpecHelper}. For business configs defined with
 * {@link KeenConfigEntry}s, builds a {@code ModConfigSpec} from the entries' defaults and
 * label/tooltip keys and registers it as a client config under the given file name. A legacy JSON
 * config is imported only when the spec file did not exist yet.
 */
public final class NeoForgeConfigSpecHelper implements IConfigSpecHelper {

    /**
     * Keyed by spec file name. A second register with the same file name replaces the earlier
     * entry, and entries are never removed, so each later Loading event for that file runs
     * importLegacy again.
     */
    private static final Map<String, Pending> PENDING = new ConcurrentHashMap<>();
    /**
     * Only read as an "already installed" flag, so the listener is added at most once.
     */
    private static IEventBus modBus;
    /** The mod buses that carry the Loading listener, so that each gets it once. */
    private static final Set<IEventBus> LISTENING = ConcurrentHashMap.newKeySet();

    /**
     * Installs the hook that imports a config's legacy JSON once its spec is loaded. Only the first
     * bus passed in is used; later calls are ignored.
     */
    public static void install(IEventBus eventBus) {
        if (modBus != null) {
            return;
        }
        modBus = eventBus;
        LISTENING.add(eventBus);
        eventBus.addListener(NeoForgeConfigSpecHelper::onConfigLoading);
    }

    @Override
    public SpecBinding register(KeenBusinessConfig config, String fileName) {
        try {
            // With no container the spec cannot be registered; null tells the caller to keep the
            // JSON config.
            ModContainer container = ModList.get().getModContainerById(config.modId()).orElse(null);
            if (container == null) {
                Constants.LOG.error("No mod container for {}; config {} stays JSON", config.modId(), fileName);
                return null;
            }
            // The loader posts a config's Loading event on its owning mod's bus, not on KeenLib's.
            if (LISTENING.add(container.getEventBus())) {
                container.getEventBus().addListener(NeoForgeConfigSpecHelper::onConfigLoading);
            }

            // Import the old JSON only when the spec file has not been written yet.
            boolean specFileMissing = !Files.exists(Services.PLATFORM.getConfigDir().resolve(fileName));

            // The existence check above runs before registerConfig, so it reflects the disk state
            // from before this spec is loaded.
            ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
            // LinkedHashMap keeps the entries' order. A later entry with the same key replaces the
            // earlier value here.
            Map<String, ModConfigSpec.ConfigValue<?>> values = new LinkedHashMap<>();
            for (KeenConfigEntry<?> entry : config.entries()) {
                define(builder, entry, values);
            }
            ModConfigSpec spec = builder.build();
            container.registerConfig(ModConfig.Type.CLIENT, spec, fileName);

            Binding binding = new Binding(spec, values);
            Pending pending = new Pending(binding, config, specFileMissing);
            // Stored before the isLoaded check, so the import runs whether the spec loads before
            // or after this point.
            PENDING.put(fileName, pending);
            // If the spec is already loaded at this point, import right away; otherwise the
            // Loading listener below does it once the values are available.
            if (spec.isLoaded()) {
                pending.importLegacy();
            }
            return binding;
        } catch (Throwable t) {
            Constants.LOG.error("Failed to register config spec {}", fileName, t);
            return null;
        }
    }

    /** Imports a freshly-loaded spec's legacy JSON, when one is pending for its file. */
    private static void onConfigLoading(ModConfigEvent.Loading event) {
        // Files not registered through this helper have no entry and are ignored.
        Pending pending = PENDING.get(event.getConfig().getFileName());
        if (pending != null) {
            pending.importLegacy();
        }
    }

    /**
     * comment and translation are set first because the builder attaches them to the next value it
     * defines.
     */
    private static void define(ModConfigSpec.Builder builder, KeenConfigEntry<?> entry,
            Map<String, ModConfigSpec.ConfigValue<?>> values) {
        String comment = KeenLabelKeys.commentOf(entry.tooltip());
        if (comment != null) {
            builder.comment(comment);
        }
        String labelKey = KeenLabelKeys.keyOf(entry.label());
        if (labelKey != null) {
            builder.translation(labelKey);
        }
        String key = entry.key();
        // Any kind other than BOOLEAN, INT or DOUBLE is defined as a String, so its default must
        // be a String or the cast throws.
        switch (entry.kind()) {
            // A null default fails on unboxing.
            case BOOLEAN -> values.put(key, builder.define(key, ((Boolean) entry.defaultValue()).booleanValue()));
            case INT -> values.put(key, builder.defineInRange(key,
                    (Integer) entry.defaultValue(), entry.min(), entry.max()));
            case DOUBLE -> values.put(key, builder.defineInRange(key,
                    (Double) entry.defaultValue(), entry.minDecimal(), entry.maxDecimal()));
            default -> values.put(key, builder.define(key, (String) entry.defaultValue()));
        }
    }

    /** What to import once a config's spec is first loaded. */
    private record Pending(Binding binding, KeenBusinessConfig config, boolean specFileMissing) {
        /**
         * Imports only when both hold: the spec file was absent before register and the spec is
         * now loaded.
         */
        void importLegacy() {
            // Skip when a spec file already existed before this launch, so the loaded spec is not
            // overwritten from the JSON.
            if (specFileMissing && binding.loaded()) {
                KeenConfigMigration.importJson(KeenConfig.create(config.modId()), config.entries(), binding);
            }
        }
    }

    /** Reads/writes the live spec values, returning the given fallbacks until it is loaded. */
    private static final class Binding implements SpecBinding {

        private final ModConfigSpec spec;
        private final Map<String, ModConfigSpec.ConfigValue<?>> values;

        private Binding(ModConfigSpec spec, Map<String, ModConfigSpec.ConfigValue<?>> values) {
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
            // Before load, for an unknown key, or for a value of another type, the fallback is
            // returned.
            Object v = loaded() ? get(key) : null;
            return v instanceof Boolean b ? b : fallback;
        }

        @Override
        public int getInt(String key, int fallback) {
            Object v = loaded() ? get(key) : null;
            // Any Number is accepted and truncated, e.g. 2.9 reads as 2.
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
            ModConfigSpec.ConfigValue<?> value = values.get(key);
            // An unknown key yields null, which the getters turn into their fallback.
            return value == null ? null : value.get();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void set(String key, Object value) {
            // Only mutate an already-loaded spec.
            if (!loaded()) {
                // A set before load is dropped silently. An unknown key is ignored, and the raw
                // set leaves the value's type unchecked here.
                return;
            }
            ModConfigSpec.ConfigValue cv = values.get(key);
            if (cv != null) {
                cv.set(value);
            }
        }

        @Override
        public boolean save() {
            // Returns false both before load and when the write throws.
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
