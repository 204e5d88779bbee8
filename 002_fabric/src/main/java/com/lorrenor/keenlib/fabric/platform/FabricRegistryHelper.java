/*
 * Registers items, sounds, data component types and creative tabs directly into the vanilla
 * built-in registries, building each identifier from the mod id and path. Each method registers at
 * call time and returns the registry's holder for the stored object, so callers get a reference
 * tied to the registry entry. Creative tabs use Fabric's own tab builder, looked up by reflection,
 * and fall back to the vanilla builder when that lookup fails.
 */
package com.lorrenor.keenlib.fabric.platform;

import com.lorrenor.keenlib.platform.services.IRegistryHelper;
import com.lorrenor.keenlib.registry.KeenTabEntries;
import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FabricRegistryHelper implements IRegistryHelper {

    @Override
    public void bind(String modId, Object eventBus) {
        // Fabric has no separate event bus to bind; registrations are immediate ({@code Registry.register}).
    }

    @Override
    public <T extends Item> Holder<Item> item(String modId, String path, Function<Item.Properties, T> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, path);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        // The properties get the item's resource key before the factory runs, so the new item
        // already carries the same key it is then registered under.
        Item registered = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
        return BuiltInRegistries.ITEM.wrapAsHolder(registered);
    }

    @Override
    public Holder<SoundEvent> sound(String modId, String path) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, path);
        // The event is created with the same id it is registered under, so the sound id and
        // registry id cannot drift apart.
        SoundEvent registered =
                Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
        return BuiltInRegistries.SOUND_EVENT.wrapAsHolder(registered);
    }

    @Override
    public <T> Holder<DataComponentType<T>> component(
            String modId, String path, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, path);
        // persistent lets the component be saved with item stacks through the codec;
        // networkSynchronized sends it to clients through the stream codec.
        DataComponentType<T> type = DataComponentType.<T>builder()
                .persistent(codec)
                .networkSynchronized(streamCodec)
                .build();
        return wrapComponent(Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, type));
    }

    @Override
    public Holder<CreativeModeTab> tab(
            String modId, String path, Component title, Supplier<ItemStack> icon, KeenTabEntries entries) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, path);
        CreativeModeTab tab = tabBuilder()
                .title(title)
                .icon(icon)
                .displayItems((parameters, output) -> entries.addTo(output::accept))
                .build();
        CreativeModeTab registered = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id, tab);
        return BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(registered);
    }

    /** A fresh tab builder — Fabric's {@code FabricCreativeModeTab} builder when present, plain otherwise. */
    private static CreativeModeTab.Builder tabBuilder() {
        // Any failure falls through to the vanilla builder, whether the class is absent, it has no
        // builder method, or the result is not a CreativeModeTab.Builder.
        try {
            Class<?> factory =
                    Class.forName("net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab");
            return (CreativeModeTab.Builder) factory.getMethod("builder").invoke(null);
        } catch (Throwable absent) {
            return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0);
        }
    }

    private static <T> Holder<DataComponentType<T>> wrapComponent(DataComponentType<?> registered) {
        // The parameter is wildcard-typed, so this cast restores T; it holds because component()
        // passes in the object it just built as a DataComponentType<T>.
        @SuppressWarnings("unchecked")
        DataComponentType<T> typed = (DataComponentType<T>) registered;
        return BuiltInRegistries.DATA_COMPONENT_TYPE.wrapAsHolder(typed);
    }
}
