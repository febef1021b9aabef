/*
 * Replaces the bonus-count loot function with a flat chance of one extra item. At the head of run
 * it reads the tool from the loot context and finds the level of this function's enchantment on
 * that tool. It then rolls a chance of ten percent per level, capped at one hundred percent, and
 * sets the return value, so the function's own formula never runs.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ApplyBonusCount.class)
public class ApplyBonusCountMixin{

    /**
     * Enchantment configured on this loot function instance; the level lookup uses it, so each
     * function instance checks its own enchantment.
     */
    @Shadow @Final
    private Holder<Enchantment> enchantment;

    @Inject(method = "run", at = @At("HEAD"), cancellable = true)
    private void aliveandwell$linearFortuneChance(
            ItemStack stack, LootContext context, CallbackInfoReturnable<ItemStack> cir) {
        ItemInstance tool = context.getOptional(LootContextParams.TOOL);
        // With no tool in the context, the stack is returned unchanged and no roll happens.
        if (tool == null) {
            cir.setReturnValue(stack);
            return;
        }
        int level = EnchantmentHelper.getItemEnchantmentLevel(this.enchantment, tool);
        int bonus = 0;
        if (level > 0) {
            // 10% chance per level to add a single extra item
            float chance = Math.min(level * 0.1f, 1.0f);
            // nextFloat is in [0, 1), so at level 10 or above the capped chance of 1.0 always
            // succeeds; at level 3 the chance is 0.3.
            if (context.getRandom().nextFloat() < chance) {
                bonus = 1;
            }
        }
        // The count grows by at most one, whatever the level; the stack is changed in place and
        // then returned.
        stack.setCount(stack.getCount() + bonus);
        cir.setReturnValue(stack);
    }
}
