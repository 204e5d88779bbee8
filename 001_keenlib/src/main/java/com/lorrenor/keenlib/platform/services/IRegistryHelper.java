/*
 * Loader-neutral contract for adding items, sound events, data component types and creative tabs,
 * each named by a mod id and a registry path. bind takes the event bus as Object so that each
 * loader can require its own bus type.
 */
package com.lorrenor.keenlib.platform.services;

import com.lorrenor.keenlib.registry.KeenTabEntries;
import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Cross-loader bridge for Minecraft registry objects. Callers provide mod id and registry path.
 */
public interface IRegistryHelper {

    /** Binds the loader helper to a mod's registration entry point. */
    void bind(String modId, Object eventBus);

    <T extends Item> Holder<Item> item(String modId, String path, Function<Item.Properties, T> factory);

    /**
     * Creates a sound event named by the mod id and path.
     */
    Holder<SoundEvent> sound(String modId, String path);

    <T> Holder<DataComponentType<T>> component(String modId, String path, Codec<T> codec,
                                               StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec);

    /**
     * The tab shows the given title and icon and is filled from entries.
     */
    Holder<CreativeModeTab> tab(String modId, String path, Component title,
                                Supplier<ItemStack> icon, KeenTabEntries entries);
}
