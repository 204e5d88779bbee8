package com.lorrenor.keenlib.config;

import com.lorrenor.keenlib.platform.Services;
import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where mods declare their business configs. */
public final class KeenConfigApi {

    private static final List<KeenBusinessConfig> BUSINESSES = new CopyOnWriteArrayList<>();

    private KeenConfigApi() {
    }

    /**
     * Keeps {@code business} and registers it as a loader config spec, {@code <modId>-business.toml};
     * {@code <modId>-client.toml} stays free for the mod's own config. Where the loader has no spec
     * system, the business stays on its JSON file.
     */
    public static void register(KeenBusinessConfig business) {
        BUSINESSES.add(business);
        SpecBinding binding = Services.CONFIG_SPEC.register(business, business.modId() + "-business.toml");
        if (binding != null) {
            KeenConfigBindings.bind(business.modId(), binding);
        }
    }

    /** The registered business configs, in registration order. */
    public static List<KeenBusinessConfig> businesses() {
        return List.copyOf(BUSINESSES);
    }

    /** The business config of {@code modId}, or {@code null} when none is registered. */
    public static KeenBusinessConfig find(String modId) {
        for (KeenBusinessConfig business : BUSINESSES) {
            if (business.modId().equals(modId)) {
                return business;
            }
        }
        return null;
    }
}
