/*
 * Gives one mod namespace a single front end for registering items, sounds, data components and
 * creative tabs. Each method passes the stored modId with its arguments to Services.REGISTRY and
 * returns whatever Holder that service yields. bind hands the same modId and an event bus to that
 * service.
 */
package com.lorrenor.keenlib.registry;

import com.lorrenor.keenlib.platform.Services;
import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 平台无关的注册入口。按 modId 创建实例，统一登记 Item/Sound/Component/Tab，实际注册交给平台实现。
 */
public final class KeenRegistry {
    /**
     * Namespace for every id and registration this instance makes; set once in the constructor and
     * never reassigned.
     */
    private final String modId;

    private KeenRegistry(String modId) { this.modId = modId; }

    /**
     * Each call builds a new instance, so two calls with one modId give separate objects sharing a
     * namespace.
     */
    public static KeenRegistry of(String modId) { return new KeenRegistry(modId); }

    /** 把本 modId 的注册交给平台实现，绑定到给定的事件总线。 */
    public void bind(Object eventBus) {
        Services.REGISTRY.bind(modId, eventBus);
    }

    public String modId() { return modId; }

    public Identifier id(String path) {
        // With modId "demo", id("gem") yields the identifier demo:gem.
        return Identifier.fromNamespaceAndPath(modId, path);
    }

    /** 注册物品。factory 接收 Item.Properties。 */
    public <T extends Item> Holder<Item> item(String path, Function<Item.Properties, T> factory) {
        return Services.REGISTRY.item(modId, path, factory);
    }

    /** 注册一个普通物品。 */
    public Holder<Item> item(String path) {
        // Item::new fits the factory because Item's constructor takes Item.Properties.
        return item(path, Item::new);
    }

    /** 注册自定义音效。 */
    public Holder<SoundEvent> sound(String path) {
        return Services.REGISTRY.sound(modId, path);
    }

    /** 注册数据组件（codec + streamCodec）。 */
    public <T> Holder<DataComponentType<T>> component(String path, Codec<T> codec,
                                                      StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        // codec describes the value's serialized form; streamCodec describes how it is encoded to
        // a RegistryFriendlyByteBuf.
        return Services.REGISTRY.component(modId, path, codec, streamCodec);
    }

    /** 注册创造物品栏，icon 提供图标，entries 填充条目。 */
    public Holder<CreativeModeTab> tab(String path, Component title, Supplier<ItemStack> icon, KeenTabEntries entries) {
        return Services.REGISTRY.tab(modId, path, title, icon, entries);
    }
}
