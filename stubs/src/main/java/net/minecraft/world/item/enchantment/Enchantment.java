// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, TagKey<Item> supportedItems, TagKey<Item> primaryItems, int weight,
                          int maxLevel, Cost minCost, Cost maxCost, int anvilCost) {
    public int getMaxLevel() { return maxLevel; }

    public int getMinLevel() { return 1; }

    public int getWeight() { return weight; }

    public int getAnvilCost() { return anvilCost; }

    public int getMinCost(int level) { return minCost.calculate(level); }

    public int getMaxCost(int level) { return maxCost.calculate(level); }

    public boolean canEnchant(ItemStack stack) {
        return stack.is(supportedItems);
    }

    public boolean isPrimaryItem(ItemStack stack) {
        return stack.is(primaryItems);
    }

    /**
     * Only equal holders clash here, while Minecraft also rejects pairs where either lies in the
     * other's exclusive set.
     */
    public static boolean areCompatible(Holder<Enchantment> a, Holder<Enchantment> b) {
        return !a.equals(b);
    }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // No gray or red curse styling is added, unlike Minecraft.
        MutableComponent name = enchantment.value().description().copy();
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(Component.literal(" ")).append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }
}
