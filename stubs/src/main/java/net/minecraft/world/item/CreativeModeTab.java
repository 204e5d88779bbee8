// Stand-in for Minecraft's CreativeModeTab (the game is not served here): a title, an icon, and display
// items that the host builds from the tab's generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's tab, builder ignores its row and column, the icon is never read, and the
 * generator gets null parameters, so generators here must not read them.
 */
public class CreativeModeTab {

    private final Builder builder;

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    public Component getDisplayName() {
        return builder.title;
    }

    /** The host's step: runs the display-items generator afresh. */
    public List<ItemStack> buildContents() {
        List<ItemStack> items = new ArrayList<>();
        builder.displayItems.accept(null, items::add);
        return items;
    }

    public enum Row {
        TOP
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public static class Builder {

        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
