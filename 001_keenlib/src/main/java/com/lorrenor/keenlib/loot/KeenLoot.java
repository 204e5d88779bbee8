package com.lorrenor.keenlib.loot;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Minimal loot injection: merge entries into a table by id/key. Weight and chance are kept apart:
 * a weighted pool for 100% entries, then per-entry independent rolls.
 */
public final class KeenLoot {

    /** One merge rule; {@code chance} is 0–100, where 100 joins the weighted pool. */
    public record Entry(Holder<Item> item, int weight, int min, int max, float chance) {
    }

    /**
     * Lists are copy-on-write, so roll can iterate while add appends to the same table.
     */
    private static final Map<Identifier, List<Entry>> ENTRIES = new ConcurrentHashMap<>();

    private KeenLoot() {
    }

    /** Adds a weighted entry to the 100% pool of the given table. */
    public static void add(ResourceKey<LootTable> table, Holder<Item> item, int weight, int min, int max) {
        add(table.identifier(), item, weight, min, max);
    }

    public static void add(Identifier table, Holder<Item> item, int weight, int min, int max) {
        // Weights below 1 are raised to 1, so every pool entry can be picked.
        register(table, item, Math.max(1, weight), min, max, 100.0f);
    }

    /** Adds to a table with an independent 0–100 drop chance (out-of-range values are clamped). */
    public static void addChance(ResourceKey<LootTable> table, Holder<Item> item, float chance, int min, int max) {
        addChance(table.identifier(), item, chance, min, max);
    }

    public static void addChance(Identifier table, Holder<Item> item, float chance, int min, int max) {
        // Chance entries get weight 1. Weight only matters at exactly 100, where the entry joins
        // the weighted pool.
        register(table, item, 1, min, max, Math.max(0.0f, Math.min(100.0f, chance)));
    }

    /** The registered rules for a table id (empty when none). */
    public static List<Entry> entries(Identifier table) {
        return table == null ? List.of() : ENTRIES.getOrDefault(table, List.of());
    }

    /**
     * Rolls one drop list: the weighted pool picks at most one entry, then every chance entry
     * rolls independently.
     */
    public static void roll(Identifier table, RandomSource random, Consumer<ItemStack> sink) {
        List<Entry> pool = entries(table);
        if (pool.isEmpty()) {
            return;
        }
        int totalWeight = 0;
        for (Entry entry : pool) {
            // Only 100% entries add to the pool weight. If there are none, no pooled entry is
            // picked.
            if (entry.chance() >= 100.0f) {
                totalWeight += entry.weight();
            }
        }
        Entry picked = null;
        if (totalWeight > 0) {
            // Weights 3 and 1 give a pick from 0 to 3: 0–2 selects the first entry, 3 selects the
            // second.
            int pick = random.nextInt(totalWeight);
            for (Entry entry : pool) {
                if (entry.chance() < 100.0f) {
                    continue;
                }
                pick -= entry.weight();
                if (pick < 0) {
                    picked = entry;
                    break;
                }
            }
        }
        if (picked != null) {
            sink.accept(stack(picked, random));
        }
        for (Entry entry : pool) {
            // Each chance entry rolls on its own; a chance of 25 passes when nextFloat*100 is
            // below 25, about one roll in four.
            if (entry.chance() < 100.0f && random.nextFloat() * 100.0f < entry.chance()) {
                sink.accept(stack(entry, random));
            }
        }
    }

    private static void register(Identifier table, Holder<Item> item, int weight, int min, int max,
                                 float chance) {
        // min is at least 1 and max at least min; min 0, max 0 becomes 1..1, and min 5, max 2
        // becomes 5..5.
        Entry entry = new Entry(item, weight, Math.max(1, min), Math.max(Math.max(1, min), max), chance);
        ENTRIES.computeIfAbsent(table, id -> new CopyOnWriteArrayList<>()).add(entry);
    }

    private static ItemStack stack(Entry entry, RandomSource random) {
        // The count is uniform over min..max inclusive; for 2..4, nextInt(3) gives 2, 3 or 4.
        int count = entry.min() + random.nextInt(entry.max() - entry.min() + 1);
        return new ItemStack(entry.item(), count);
    }
}
