/*
 * Plays the NeoForge host for the example. It leaves the legacy JSON unless a spec exists, adds
 * KeenLib and the example mod to the mod list, and constructs both. It then posts RegisterEvent to
 * each mod bus before printing the registry and config. Last, it feeds two empty loot tables
 * through the game bus, prints the pools that listeners added, rolls the chest table and opens
 * KeenLib's config screen from its container's factory.
 */
package com.lorrenor.keenlib.example;

import com.lorrenor.keenlib.neoforge.KeenLibNeoForge;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the NeoForge host's part: loads KeenLib and the example mod, and prints what each job gave. */
public final class NeoForgeExample {

    private NeoForgeExample() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("First start: " + ExampleMod.leaveLegacyJson());
        ModContainer keenlib = ModList.get().add("keenlib");
        ModContainer mod = ModList.get().add(ExampleMod.MOD_ID);
        // NeoForge constructs each @Mod class with its mod bus and container, in load order.
        new KeenLibNeoForge(keenlib.getEventBus(), keenlib);
        ExampleMod.init(mod.getEventBus());
        // Registration events come after every mod is constructed, so whatever init bound to its
        // bus is in place when each bus receives one.
        keenlib.getEventBus().post(new RegisterEvent());
        mod.getEventBus().post(new RegisterEvent());

        ExampleMod.printRegistry();
        ExampleMod.printConfig();
        for (Identifier id : new Identifier[] {ExampleMod.CHEST.identifier(),
                Identifier.fromNamespaceAndPath("minecraft", "chests/village/village_weaponsmith")}) {
            LootTable table = new LootTable();
            // Each table starts empty, so pools() afterwards holds only what listeners added; the
            // weaponsmith table is not the one ExampleMod adds to.
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
            System.out.println("Loot table " + id + ": " + table.pools().size() + " pool(s) added");
            for (LootPool pool : table.pools()) {
                // Reads only the first entry and that entry's first function, so every added pool
                // must hold at least one of each.
                LootPoolSingletonContainer.Builder<?> entry = pool.entries().get(0);
                System.out.println("  " + entry.item() + " weight " + entry.weight() + " count "
                        + entry.functions().get(0).count() + " chance "
                        + (entry.conditions().isEmpty() ? "always" : entry.conditions().get(0).probability()));
            }
        }
        ExampleMod.printRolls();
        // The mod list's config button.
        ExampleMod.useScreen(keenlib.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(keenlib, null));
    }
}
