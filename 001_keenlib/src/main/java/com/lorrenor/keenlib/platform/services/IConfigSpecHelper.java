package com.lorrenor.keenlib.platform.services;

import com.lorrenor.keenlib.config.KeenBusinessConfig;

/**
 * Registers a business {@link KeenBusinessConfig} with the backing loader's config-spec system and
 * returns a binding for its runtime values.
 */
public interface IConfigSpecHelper {

    /**
     * Registers {@code config} under {@code fileName} and returns its runtime binding, or
     * {@code null} if it could not be registered. The helper performs legacy JSON migration itself.
     */
    SpecBinding register(KeenBusinessConfig config, String fileName);
}
