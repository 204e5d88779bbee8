/*
 * Checks KeenLoot's rule tables with a scripted random source. It covers how add and addChance
 * clamp their arguments, how a weighted pick and its count follow the drawn numbers, and how
 * chance rules pass or fail on their own. It also checks that a table without rules draws nothing.
 * Each test adds its rules under its own table id.
 */
package com.lorrenor.keenlib.loot;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class KeenLootTest {

    private static final Item GEM = new Item(new Item.Properties());
    private static final Item COAL = new Item(new Item.Properties());

    /** Answers nextInt and nextFloat from the given lists, in order. */
    private static RandomSource scripted(List<Integer> ints, List<Float> floats) {
        Iterator<Integer> nextInts = ints.iterator();
        Iterator<Float> nextFloats = floats.iterator();
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                // Iterator.next throws once a list runs out, so a roll that draws more numbers
                // than were scripted fails the test, and the bound check fails any scripted value
                // the roll could not produce.
                int value = nextInts.next();
                assertTrue(value < bound);
                return value;
            }

            @Override
            public float nextFloat() {
                return nextFloats.next();
            }
        };
    }

    private static List<String> roll(Identifier table, RandomSource random) {
        List<String> stacks = new ArrayList<>();
        KeenLoot.roll(table, random, stack -> stacks.add(stack.getCount() + (stack.getItem() == GEM ? " gem" : " coal")));
        return stacks;
    }

    @Test
    void rulesAreClamped() {
        Identifier table = Identifier.fromNamespaceAndPath("test", "clamped");
        Holder<Item> gem = () -> GEM;
        // Per the expected entries, a weight, min or max below 1 becomes 1 and a max under min is
        // raised to min (2, 5, 2 gives max 5). Chances are bounded to 0 through 100, and plain add
        // rules carry a chance of 100.
        KeenLoot.add(table, gem, 0, 0, 0);
        KeenLoot.add(table, gem, 2, 5, 2);
        KeenLoot.addChance(table, gem, 150, 1, 1);
        KeenLoot.addChance(table, gem, -3, 1, 1);
        assertEquals(List.of(new KeenLoot.Entry(gem, 1, 1, 1, 100f), new KeenLoot.Entry(gem, 2, 5, 5, 100f),
                new KeenLoot.Entry(gem, 1, 1, 1, 100f), new KeenLoot.Entry(gem, 1, 1, 1, 0f)), KeenLoot.entries(table));
    }

    @Test
    void weightedPickFollowsTheWeights() {
        Identifier table = Identifier.fromNamespaceAndPath("test", "weighted");
        KeenLoot.add(table, () -> GEM, 3, 1, 1);
        KeenLoot.add(table, () -> COAL, 1, 2, 4);
        // A pick of 0 to 2 lands on the gem's weight of 3, a pick of 3 on the coal; the second
        // number is the count's offset from min.
        assertEquals(List.of("1 gem"), roll(table, scripted(List.of(2, 0), List.of())));
        assertEquals(List.of("3 coal"), roll(table, scripted(List.of(3, 1), List.of())));
    }

    @Test
    void chanceRulesRollEachOnTheirOwn() {
        Identifier table = Identifier.fromNamespaceAndPath("test", "chance");
        KeenLoot.add(table, () -> GEM, 1, 1, 1);
        KeenLoot.addChance(table, () -> COAL, 25, 1, 1);
        KeenLoot.addChance(table, () -> GEM, 25, 2, 2);
        // The ints are the weighted pick, its count offset and the count of the one chance rule
        // that passes; a float below 0.25 passes, so 0.2 lets the coal through and 0.3 stops the
        // second gem.
        assertEquals(List.of("1 gem", "1 coal"), roll(table, scripted(List.of(0, 0, 0), List.of(0.2f, 0.3f))));
        // A float equal to 0.25 fails the coal rule, while 0.1 passes the two-gem rule.
        assertEquals(List.of("1 gem", "2 gem"), roll(table, scripted(List.of(0, 0, 0), List.of(0.25f, 0.1f))));
    }

    @Test
    void tableWithoutRulesGivesNothing() {
        assertEquals(List.of(), roll(Identifier.fromNamespaceAndPath("test", "empty"), scripted(List.of(), List.of())));
    }
}
