/*
 * Item type that adds nothing to the base Item except isFoil, which ignores the stack argument, so
 * every stack of it reports true whether enchanted or not.
 */
package com.mitetra.aliveandwell.item.food;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class EnchantedGoldenCarrotItem extends Item {
    public EnchantedGoldenCarrotItem(Properties properties) {
        super(properties);
    }
// 让 Minecraft 在渲染物品时自动给它加上附魔发光效果
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
