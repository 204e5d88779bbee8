/*
 * Keeps one set of deferred registers per mod id, for items, sound events and creative tabs, each
 * attached to that mod's event bus. bind must run for a mod id before item, sound or tab. Those
 * methods queue a supplier on the matching register and return a LazyHolder that finds the
 * registry holder when it is first used.
 */
package com.lorrenor.keenlib.forge.platform;

import com.lorrenor.keenlib.platform.services.IRegistryHelper;
import com.lorrenor.keenlib.registry.KeenRegistry;
import com.lorrenor.keenlib.registry.KeenTabEntries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeRegistryHelper implements IRegistryHelper {

    private final Map<String, ModRegisters> registers = new HashMap<>();

    @Override
    public void bind(String modId, Object eventBus) {
        // Accepts only an IEventBus; anything else, including null, throws.
        if (!(eventBus instanceof IEventBus bus)) {
            throw new IllegalArgumentException("Forge requires the mod event bus when binding " + modId);
        }

        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, modId);
        DeferredRegister<SoundEvent> sounds = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, modId);
        DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.f_279569_, modId);
        // Each register is attached to the bus here, so entries added later through item, sound or
        // tab are picked up when the bus runs registration.
        items.register(bus);
        sounds.register(bus);
        tabs.register(bus);
        // Binding the same mod id again replaces its entry, while the earlier registers stay
        // attached to the bus.
        this.registers.put(modId, new ModRegisters(items, sounds, tabs));
    }

    @Override
    public <T extends Item> Holder<Item> item(String modId, String path, Function<Item.Properties, T> factory) {
        ModRegisters registers = this.registers(modId);
        // The factory runs inside the supplier when the register creates the item, each time with
        // a new Item.Properties.
        RegistryObject<Item> item = registers.items.register(path, () -> factory.apply(new Item.Properties()));
        return LazyHolder.of(item, BuiltInRegistries.f_257033_);
    }

    @Override
    public Holder<SoundEvent> sound(String modId, String path) {
        ModRegisters registers = this.registers(modId);
        // The sound's id is built from the same mod id and path the entry is registered under.
        RegistryObject<SoundEvent> sound = registers.sounds.register(path, () -> SoundEvent.m_262824_(KeenRegistry.of(modId).id(path)));
        return LazyHolder.of(sound, BuiltInRegistries.f_256894_);
    }

    @Override
    public Holder<CreativeModeTab> tab(String modId, String path, Component title, Supplier<ItemStack> icon, KeenTabEntries entries) {
        ModRegisters registers = this.registers(modId);
        // The entries callback passes the output's method reference to entries.addTo, so
        // KeenTabEntries decides what the tab lists.
        RegistryObject<CreativeModeTab> tab = registers.tabs.register(path, () -> CreativeModeTab.builder().m_257941_(title).m_257737_(icon).m_257501_((parameters, output) -> entries.addTo(output::m_246342_)).m_257652_());
        return LazyHolder.of(tab, BuiltInRegistries.f_279662_);
    }

    private ModRegisters registers(String modId) {
        ModRegisters registers = this.registers.get(modId);
        // Reached when bind was never called for this mod id.
        if (registers == null) {
            throw new IllegalStateException("Registry helper is not bound for " + modId);
        } else {
            return registers;
        }
    }

    private static record ModRegisters(DeferredRegister<Item> items, DeferredRegister<SoundEvent> sounds, DeferredRegister<CreativeModeTab> tabs) {
    }
}
