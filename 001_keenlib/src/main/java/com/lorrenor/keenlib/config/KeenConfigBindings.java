/*
 * Maps each mod id to one spec binding in a concurrent map. Binding an id again replaces the
 * earlier binding, and a null or unknown id gives null.
 */
package com.lorrenor.keenlib.config;

import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Spec bindings keyed by mod id. */
final class KeenConfigBindings {

    private static final Map<String, SpecBinding> BINDINGS = new ConcurrentHashMap<>();

    private KeenConfigBindings() {
    }

    static void bind(String modId, SpecBinding binding) {
        BINDINGS.put(modId, binding);
    }

    static SpecBinding get(String modId) {
        return modId == null ? null : BINDINGS.get(modId);
    }
}
