/*
 * Adds loot to tables as they load. For each entry KeenLoot lists for the table's id, it builds a
 * pool holding that single item and appends the pool to the table. Tables with no entries pass
 * through unchanged.
 */
package com.lorrenor.keenlib.neoforge;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.loot.KeenLoot;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;

/**
 * Applies {@link KeenLoot}'s entries to loot tables by appending one pool per entry
 * when a NeoForge {@link LootTableLoadEvent} fires. No-op for tables with no registered entries.
 */
public final class KeenLibLootEvents {

    private KeenLibLootEvents() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        Identifier tableId = event.getName();
        for (KeenLoot.Entry e : KeenLoot.entries(tableId)) {
            LootPoolSingletonContainer.Builder<?> entry = LootItem
                    .lootTableItem(e.item().value());
            entry.apply(SetItemCountFunction.setCount(UniformGenerator.between(e.min(), e.max())));
            entry.setWeight(e.weight());
            // Chance is a percentage. A chance of 100 or more adds no condition, while 25 becomes
            // a random-chance condition of 0.25.
            if (e.chance() < 100f) {
                entry.when(LootItemRandomChanceCondition.randomChance(e.chance() / 100f));
            }
            // Each entry gets its own pool, so entries roll independently rather than sharing one
            // pool.
            LootPool pool = LootPool.lootPool().add(entry).build();
            event.getTable().addPool(pool);
            Constants.LOG.debug("KeenLib added a loot pool to {}", tableId);
        }
    }
}
