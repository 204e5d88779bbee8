package com.lorrenor.keenlib.config;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.util.List;

/**
 * Imports values from the legacy JSON config into the config spec binding, writing only keys
 * present in the JSON.
 */
public final class KeenConfigMigration {

    private KeenConfigMigration() {
    }

    /**
     * Only keys present in the JSON are written. Absent keys leave the binding's current value
     * alone.
     */
    public static void importJson(KeenConfig json, List<KeenConfigEntry<?>> entries, SpecBinding binding) {
        int moved = 0;
        for (KeenConfigEntry<?> entry : entries) {
            String key = entry.key();
            if (!json.has(key)) {
                continue; // nothing recorded for this key — the spec default stands
            }
            switch (entry.kind()) {
                case BOOLEAN -> binding.set(key, json.getBoolean(key, (Boolean) entry.defaultValue()));
                case INT -> binding.set(key, json.getInt(key, (Integer) entry.defaultValue()));
                case DOUBLE -> binding.set(key, json.getDouble(key, (Double) entry.defaultValue()));
                case STRING -> binding.set(key, json.getString(key, (String) entry.defaultValue()));
                default -> {
                }
            }
            moved++;
        }
        // Nothing is saved when no key was found. The log line appears only when save reports
        // success.
        if (moved > 0 && binding.save()) {
            Constants.LOG.info("Migrated {} value(s) from the legacy JSON config into the config spec", moved);
        }
    }
}
