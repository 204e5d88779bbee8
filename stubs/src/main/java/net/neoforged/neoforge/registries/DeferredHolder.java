// Stand-in for NeoForge's DeferredHolder (NeoForge is not served here): resolves once the host's registry
// event has registered its value.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R> {

    private final Registry<R> registry;
    private final Identifier id;

    DeferredHolder(Registry<R> registry, Identifier id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        R value = registry.getValue(id);
        if (value == null) {
            throw new IllegalStateException("Not registered yet: " + id);
        }
        return (T) value;
    }
}
