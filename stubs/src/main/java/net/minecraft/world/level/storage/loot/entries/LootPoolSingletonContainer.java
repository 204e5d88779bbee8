// Stand-in for Minecraft's LootPoolSingletonContainer (the game is not served here): an entry builder
// that keeps its item, weight, count function and chance condition.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Only records the item, weight, count functions and chance conditions; unlike Minecraft's builder
 * it has no quality setting and never builds an entry.
 */
public final class LootPoolSingletonContainer {

    private LootPoolSingletonContainer() {
    }

    public static class Builder<T> {

        private final Item item;
        private int weight = 1;
        private final List<SetItemCountFunction> functions = new ArrayList<>();
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder<T> apply(SetItemCountFunction function) {
            functions.add(function);
            return this;
        }

        public Builder<T> setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder<T> when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Item item() {
            return item;
        }

        public int weight() {
            return weight;
        }

        public List<SetItemCountFunction> functions() {
            return functions;
        }

        public List<LootItemRandomChanceCondition> conditions() {
            return conditions;
        }
    }
}
