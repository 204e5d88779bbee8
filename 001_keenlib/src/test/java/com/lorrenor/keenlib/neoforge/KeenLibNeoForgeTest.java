/*
 * Checks what the NeoForge start wires up: the aggregate screen hook, KeenRegistry entries that
 * resolve when a RegisterEvent reaches the mod bus, the registry's need for a bound bus, and loot
 * rules turned into pools when a loot table loads. The single start in start() serves every test,
 * and the registry test uses testmod's shared container.
 */
package com.lorrenor.keenlib.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrenor.keenlib.client.KeenAggregateScreen;
import com.lorrenor.keenlib.client.KeenConfigScreenHook;
import com.lorrenor.keenlib.loot.KeenLoot;
import com.lorrenor.keenlib.registry.KeenRegistry;
import com.lorrenor.keenlib.text.KeenText;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KeenLibNeoForgeTest {

    private static ModContainer mod;

    /**
     * A subclass, so that the test can tell item(name, factory) built the value through the given
     * constructor rather than as a plain Item.
     */
    static final class Made extends Item {
        Made(Properties properties) {
            super(properties);
        }
    }

    @BeforeAll
    static void start() {
        ModContainer keenlib = ModList.get().add("keenlib");
        mod = ModList.get().add("testmod");
        // Installs the config screen hook and registers the loot listener on NeoForge's game bus;
        // the screen and loot tests depend on both.
        new KeenLibNeoForge(keenlib.getEventBus(), keenlib);
    }

    @Test
    void startInstallsTheAggregateScreen() {
        assertInstanceOf(KeenAggregateScreen.class, KeenConfigScreenHook.create(null));
    }

    @Test
    void registryEntriesResolveOnTheRegistryEvent() {
        KeenRegistry registry = KeenRegistry.of("testmod");
        // Binding comes before any item, sound, component or tab call; registryNeedsTheModBusFirst
        // shows that an unbound registry throws.
        registry.bind(mod.getEventBus());
        Holder<Item> plain = registry.item("plain");
        Holder<Item> made = registry.item("made", Made::new);
        Holder<SoundEvent> sound = registry.sound("ding");
        // These anonymous codecs carry no behaviour and are only compared by identity.
        Codec<Integer> codec = new Codec<>() { };
        Holder<DataComponentType<Integer>> component =
                registry.component("charge", codec, new StreamCodec<RegistryFriendlyByteBuf, Integer>() { });
        List<ItemStack> shown = new ArrayList<>();
        Holder<CreativeModeTab> tab = registry.tab("tab", KeenText.literal("Tab"), () -> null, shown::forEach);
        // Until the registry event fires, the holders have no value and value throws.
        assertThrows(IllegalStateException.class, plain::value);

        mod.getEventBus().post(new RegisterEvent());
        assertEquals(registry.id("plain"), BuiltInRegistries.ITEM.getKey(plain.value()));
        assertInstanceOf(Made.class, made.value());
        assertEquals("testmod:made", made.value().toString());
        assertEquals(registry.id("ding"), sound.value().location());
        assertSame(codec, component.value().codec());
        assertSame(component.value(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(registry.id("charge")));
        assertEquals("Tab", tab.value().getDisplayName().getString());
        // The stack is added after registration yet expected from buildContents, so the tab reads
        // its display callback when contents are built.
        shown.add(new ItemStack(plain, 2));
        assertEquals(shown, tab.value().buildContents());
    }

    @Test
    void registryNeedsTheModBusFirst() {
        // The message names the unbound mod id, and bind rejects an object that is not an event
        // bus.
        IllegalStateException unbound = assertThrows(IllegalStateException.class, () -> KeenRegistry.of("unbound").item("x"));
        assertTrue(unbound.getMessage().contains("unbound"));
        assertThrows(IllegalArgumentException.class, () -> KeenRegistry.of("other").bind(new Object()));
    }

    @Test
    void lootTableLoadAppendsOnePoolPerRule() {
        Identifier chest = Identifier.fromNamespaceAndPath("testmod", "chest");
        Item item = new Item(new Item.Properties());
        // A weighted rule with weight 4 and a count of 1 to 3, and a 25 percent chance rule with a
        // count of 2.
        KeenLoot.add(chest, () -> item, 4, 1, 3);
        KeenLoot.addChance(chest, () -> item, 25, 2, 2);
        LootTable table = new LootTable();
        NeoForge.EVENT_BUS.post(new LootTableLoadEvent(chest, table));

        assertEquals(2, table.pools().size());
        LootPoolSingletonContainer.Builder<?> weighted = table.pools().get(0).entries().get(0);
        assertSame(item, weighted.item());
        assertEquals(4, weighted.weight());
        assertEquals(UniformGenerator.between(1, 3), weighted.functions().get(0).count());
        assertTrue(weighted.conditions().isEmpty());
        // The weighted pool has no conditions, while the chance rule's 25 becomes a probability
        // condition of 0.25 on a pool of its own.
        assertEquals(0.25f, table.pools().get(1).entries().get(0).conditions().get(0).probability());

        LootTable other = new LootTable();
        NeoForge.EVENT_BUS.post(new LootTableLoadEvent(Identifier.fromNamespaceAndPath("testmod", "none"), other));
        // A table id that has no rules gets no pools.
        assertTrue(other.pools().isEmpty());
    }
}
