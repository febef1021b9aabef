// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemInstance item) {
        ItemEnchantments enchantments = item.get(DataComponents.ENCHANTMENTS);
        return enchantments == null ? 0 : enchantments.getLevel(enchantment);
    }

    public static DataComponentType<ItemEnchantments> getComponentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        ItemEnchantments enchantments = stack.get(getComponentType(stack));
        return enchantments == null ? ItemEnchantments.EMPTY : enchantments;
    }

    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        stack.set(getComponentType(stack), enchantments);
    }

    public static int getEnchantmentCost(RandomSource random, int slot, int bookshelves, ItemStack stack) {
        Enchantable enchantable = stack.get(DataComponents.ENCHANTABLE);
        if (enchantable == null) return 0;
        bookshelves = Math.min(bookshelves, 15);
        int roll = random.nextInt(8) + 1 + (bookshelves >> 1) + random.nextInt(bookshelves + 1);
        if (slot == 0) return Math.max(roll / 3, 1);
        if (slot == 1) return roll * 2 / 3 + 1;
        return Math.max(roll, bookshelves * 2);
    }

    public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int cost,
                                                              List<Holder<Enchantment>> possible) {
        List<EnchantmentInstance> result = new ArrayList<>();
        Enchantable enchantable = stack.get(DataComponents.ENCHANTABLE);
        if (enchantable == null) return result;
        int value = enchantable.value();
        cost += 1 + random.nextInt(value / 4 + 1) + random.nextInt(value / 4 + 1);
        float spread = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        cost = Math.max(1, Math.round(cost + cost * spread));
        List<EnchantmentInstance> available = getAvailableEnchantmentResults(cost, stack, possible);
        if (available.isEmpty()) return result;
        EnchantmentInstance first = pickWeighted(random, available);
        // If no candidate has positive weight, this stub returns at once. Minecraft's
        // selectEnchantment still runs its loop there and draws more random numbers.
        if (first == null) return result;
        result.add(first);
        while (random.nextInt(50) <= cost) {
            EnchantmentInstance last = result.get(result.size() - 1);
            available.removeIf(candidate -> !Enchantment.areCompatible(last.enchantment(), candidate.enchantment()));
            if (available.isEmpty()) break;
            EnchantmentInstance next = pickWeighted(random, available);
            if (next == null) break;
            result.add(next);
            cost /= 2;
        }
        return result;
    }

    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int cost, ItemStack stack,
                                                                           List<Holder<Enchantment>> possible) {
        List<EnchantmentInstance> result = new ArrayList<>();
        boolean book = stack.is(Items.BOOK);
        for (Holder<Enchantment> holder : possible) {
            Enchantment enchantment = holder.value();
            if (!book && !enchantment.isPrimaryItem(stack)) continue;
            for (int level = enchantment.getMaxLevel(); level >= enchantment.getMinLevel(); level--) {
                if (cost >= enchantment.getMinCost(level) && cost <= enchantment.getMaxCost(level)) {
                    result.add(new EnchantmentInstance(holder, level));
                    break;
                }
            }
        }
        return result;
    }

    private static EnchantmentInstance pickWeighted(RandomSource random, List<EnchantmentInstance> entries) {
        int total = 0;
        for (EnchantmentInstance entry : entries) total += entry.weight();
        if (total <= 0) return null;
        int pick = random.nextInt(total);
        for (EnchantmentInstance entry : entries) {
            pick -= entry.weight();
            if (pick < 0) return entry;
        }
        return null;
    }
}
