package com.lorrenor.keenlib.forge;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.loot.KeenLoot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Applies {@link KeenLoot}'s entries to loot tables by appending one pool per entry
 * when a Forge {@link LootTableLoadEvent} fires. No-op for tables with no registered entries.
 */
public final class KeenLibLootEvents {

    private KeenLibLootEvents() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation tableId = event.getName();
        // Each entry becomes its own pool and is rolled independently of other entries.
        for (KeenLoot.Entry e : KeenLoot.entries(tableId)) {
            LootPoolSingletonContainer.Builder<?> entry = LootItem
                    .m_79579_((ItemLike) e.item().m_203334_());
            // Count is drawn uniformly between min and max on each roll.
            entry.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(e.min(), e.max())));
            entry.m_79707_(e.weight());
            // Chance is a percentage. At 100 or above no condition is added. For example, 25
            // becomes a 0.25 probability.
            if (e.chance() < 100f) {
                entry.m_79080_(LootItemRandomChanceCondition.m_81927_(e.chance() / 100f));
            }
            LootPool pool = LootPool.m_79043_().m_79076_(entry).m_79082_();
            event.getTable().addPool(pool);
            // Logged once for every pool added, so one table with three entries logs three times.
            Constants.LOG.debug("KeenLib added a loot pool to {}", tableId);
        }
    }
}
