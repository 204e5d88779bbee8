package com.lorrenor.keenlib.registry;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

/**
 * 创造物品栏的条目填充回调：把要展示的 {@link ItemStack} 交给 consumer。
 * <p>
 * 与 {@link KeenRegistry#tab} 配合使用。
 */
@FunctionalInterface
public interface KeenTabEntries {
    /** 向 consumer 依次 accept 要放入该物品栏的 ItemStack。 */
    void addTo(Consumer<ItemStack> consumer);
}
