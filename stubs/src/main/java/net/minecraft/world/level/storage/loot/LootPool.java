// Stand-in for Minecraft's LootPool (the game is not served here): keeps its entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;

/**
 * Keeps entry builders unbuilt and has no rolls, conditions or functions, unlike Minecraft's pool.
 */
public class LootPool {

    private final List<LootPoolSingletonContainer.Builder<?>> entries;

    private LootPool(List<LootPoolSingletonContainer.Builder<?>> entries) {
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public List<LootPoolSingletonContainer.Builder<?>> entries() {
        return entries;
    }

    public static class Builder {

        private final List<LootPoolSingletonContainer.Builder<?>> entries = new ArrayList<>();

        public Builder add(LootPoolSingletonContainer.Builder<?> entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(entries));
        }
    }
}
