// Stand-in for Minecraft's ApplyBonusCount.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class ApplyBonusCount {
    private final Holder<Enchantment> enchantment;
    private final Formula formula;

    private ApplyBonusCount(Holder<Enchantment> enchantment, Formula formula) {
        this.enchantment = enchantment;
        this.formula = formula;
    }

    public static ApplyBonusCount addOreBonusCount(Holder<Enchantment> enchantment) {
        return new ApplyBonusCount(enchantment, ApplyBonusCount::oreDrops);
    }

    private static int oreDrops(RandomSource random, int count, int level) {
        if (level <= 0) return count;
        int bonus = Math.max(random.nextInt(level + 2) - 1, 0);
        return count * (bonus + 1);
    }

    /**
     * Applies the bonus unconditionally in this stub, unlike Minecraft's ApplyBonusCount, which is
     * a conditional loot function whose attached conditions can skip it.
     */
    public ItemStack run(ItemStack stack, LootContext context) {
        ItemInstance tool = context.getOptional(LootContextParams.TOOL);
        if (tool != null) {
            int level = EnchantmentHelper.getItemEnchantmentLevel(enchantment, tool);
            stack.setCount(formula.calculate(context.getRandom(), stack.getCount(), level));
        }
        return stack;
    }

    @FunctionalInterface
    private interface Formula {
        int calculate(RandomSource random, int count, int level);
    }
}
