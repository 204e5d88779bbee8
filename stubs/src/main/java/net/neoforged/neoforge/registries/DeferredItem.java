// Stand-in for NeoForge's DeferredItem (NeoForge is not served here).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {

    DeferredItem(Registry<Item> registry, Identifier id) {
        super(registry, id);
    }
}
