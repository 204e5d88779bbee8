/*
 * Wraps a registry lookup in a Holder so the holder can be handed out before the registry object
 * exists. Every Holder method, and toString, first resolves the real holder through the resolver,
 * caches it and forwards the call unchanged.
 */
package com.lorrenor.keenlib.forge.platform;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.RegistryObject;

/** A {@link Holder} that resolves the registry holder of a {@link RegistryObject} on first use. */
final class LazyHolder<T> implements Holder<T> {

    private final Supplier<Holder<T>> resolver;
    /**
     * Stays null until the first successful resolve. A resolver that throws leaves it null, so the
     * next call tries again.
     */
    private Holder<T> resolved;

    private LazyHolder(Supplier<Holder<T>> resolver) {
        this.resolver = resolver;
    }

    static <T> Holder<T> of(RegistryObject<T> object, Registry<T> registry) {
        // The resolver looks up the object's value in the registry and then turns the result into
        // a holder. If either step finds nothing, it throws IllegalStateException naming the
        // object's id. object.get() itself is called only when the holder is resolved.
        return new LazyHolder<T>(() -> registry.m_7854_(object.get()).flatMap(registry::m_203636_).map(holder -> holder).orElseThrow(() -> new IllegalStateException("Not registered: " + object.getId())));
    }

    private Holder<T> holder() {
        if (this.resolved == null) {
            this.resolved = this.resolver.get();
        }

        return this.resolved;
    }

    public T m_203334_() {
        return this.holder().m_203334_();
    }

    public boolean m_203633_() {
        return this.holder().m_203633_();
    }

    public boolean m_203373_(ResourceLocation id) {
        return this.holder().m_203373_(id);
    }

    public boolean m_203565_(ResourceKey<T> key) {
        return this.holder().m_203565_(key);
    }

    public boolean m_203425_(Predicate<ResourceKey<T>> predicate) {
        return this.holder().m_203425_(predicate);
    }

    public boolean m_203656_(TagKey<T> tag) {
        return this.holder().m_203656_(tag);
    }

    public Stream<TagKey<T>> m_203616_() {
        return this.holder().m_203616_();
    }

    public Either<ResourceKey<T>, T> m_203439_() {
        return this.holder().m_203439_();
    }

    public Optional<ResourceKey<T>> m_203543_() {
        return this.holder().m_203543_();
    }

    public Kind m_203376_() {
        return this.holder().m_203376_();
    }

    public boolean m_203401_(HolderOwner<T> owner) {
        return this.holder().m_203401_(owner);
    }

    /**
     * Also goes through the resolver, so it can throw the same way.
     */
    public String toString() {
        return this.holder().toString();
    }
}
