package com.lorrenor.keenlib.config;

import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.util.List;

import net.minecraft.network.chat.Component;

/** One mod's settings, shown on the aggregate screen and kept in a loader config spec. */
public final class KeenBusinessConfig {

    private final String modId;
    private final Component displayName;
    private final List<KeenConfigEntry<?>> entries;
    private KeenConfig json;

    /** A business config for {@code modId} holding {@code entries}, in that order. */
    public KeenBusinessConfig(String modId, Component displayName, KeenConfigEntry<?>... entries) {
        this.modId = modId;
        this.displayName = displayName;
        this.entries = List.of(entries);
        for (KeenConfigEntry<?> entry : entries) {
            entry.business = this;
        }
    }

    /** The owning mod's id. */
    public String modId() {
        return modId;
    }

    /** The mod's name on the aggregate screen. */
    public Component displayName() {
        return displayName;
    }

    /** The entries, in order. */
    public List<KeenConfigEntry<?>> entries() {
        return entries;
    }

    /**
     * Where the entries are stored: the loader spec bound by {@link KeenConfigApi#register}, else the
     * mod's JSON config.
     */
    public SpecBinding file() {
        SpecBinding binding = KeenConfigBindings.get(modId);
        if (binding != null) {
            return binding;
        }
        if (json == null) {
            json = KeenConfig.create(modId);
        }
        return json;
    }
}
