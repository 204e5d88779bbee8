// Stand-in for Minecraft's ItemStack (the game is not served here): an item and a count.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ItemStack {

    private final Holder<Item> item;
    private final int count;

    public ItemStack(Holder<Item> item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item.value();
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + getItem();
    }
}
