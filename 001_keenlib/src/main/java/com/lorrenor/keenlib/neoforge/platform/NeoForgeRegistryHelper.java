/*
 * Registers items, sound events, data component types and creative tabs through NeoForge deferred
 * registers, keeping one set of four registers per mod id. A mod must be bound first: bind creates
 * its four registers and attaches them to the given mod event bus, and every other method looks
 * that set up by mod id before adding an entry to it. Each method hands back the holder that its
 * register returns.
 */
package com.lorrenor.keenlib.neoforge.platform;

import com.lorrenor.keenlib.platform.services.IRegistryHelper;
import com.lorrenor.keenlib.registry.KeenRegistry;
import com.lorrenor.keenlib.registry.KeenTabEntries;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/** NeoForge backend for {@link IRegistryHelper}; keeps a register set per bound mod. */
public class NeoForgeRegistryHelper implements IRegistryHelper {

    /**
     * One register per registry kind, all created for the same mod id and attached to the same bus
     * in bind.
     */
    private record ModRegisters(
            DeferredRegister.Items items,
            DeferredRegister<SoundEvent> sounds,
            DeferredRegister.DataComponents components,
            DeferredRegister<CreativeModeTab> tabs) {
    }

    /**
     * Keyed by mod id; binding the same id a second time replaces the stored set.
     */
    private final Map<String, ModRegisters> registers = new HashMap<>();

    @Override
    public void bind(String modId, Object eventBus) {
        // The parameter is typed Object so the shared interface stays loader-neutral; NeoForge
        // needs an IEventBus, and anything else fails here before any register is created.
        if (!(eventBus instanceof IEventBus modBus)) {
            throw new IllegalArgumentException("NeoForge requires the mod event bus when binding " + modId);
        }

        DeferredRegister.Items items = DeferredRegister.createItems(modId);
        DeferredRegister<SoundEvent> sounds = DeferredRegister.create(Registries.SOUND_EVENT, modId);
        DeferredRegister.DataComponents components = DeferredRegister.createDataComponents(
                Registries.DATA_COMPONENT_TYPE, modId);
        DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, modId);

        // Attaching each register to the mod bus is what gets its entries added to the game
        // registries when the bus runs registration.
        items.register(modBus);
        sounds.register(modBus);
        components.register(modBus);
        tabs.register(modBus);

        registers.put(modId, new ModRegisters(items, sounds, components, tabs));
    }

    @Override
    public <T extends Item> Holder<Item> item(String modId, String path, Function<Item.Properties, T> factory) {
        return registers(modId).items.registerItem(path, factory);
    }

    @Override
    public Holder<SoundEvent> sound(String modId, String path) {
        // The supplier runs when the register fills the holder, building a variable-range sound
        // event whose id comes from KeenRegistry for this mod id and path.
        return registers(modId).sounds.register(path,
                () -> SoundEvent.createVariableRangeEvent(KeenRegistry.of(modId).id(path)));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Holder<DataComponentType<T>> component(String modId, String path, Codec<T> codec,
                                                      StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        // The component is saved with the codec and synced to clients with the stream codec; the
        // register's holder type does not match Holder<DataComponentType<T>>, so it passes through
        // a raw Holder and an unchecked cast.
        Holder component = registers(modId).components.<T>registerComponentType(path, builder -> builder
                .persistent(codec)
                .networkSynchronized(streamCodec));
        return (Holder<DataComponentType<T>>) component;
    }

    @Override
    public Holder<CreativeModeTab> tab(String modId, String path, Component title,
                                       Supplier<ItemStack> icon, KeenTabEntries entries) {
        // The tab sits in the top row at column 0, and displayItems asks entries to add their
        // stacks each time the tab's contents are built.
        return registers(modId).tabs.register(path, () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(title)
                .icon(icon)
                .displayItems((parameters, output) -> entries.addTo(output::accept))
                .build());
    }

    private ModRegisters registers(String modId) {
        ModRegisters registers = this.registers.get(modId);
        // An unbound mod id fails loudly here rather than registering nothing.
        if (registers == null) {
            throw new IllegalStateException("Registry helper is not bound for " + modId);
        }
        return registers;
    }
}
