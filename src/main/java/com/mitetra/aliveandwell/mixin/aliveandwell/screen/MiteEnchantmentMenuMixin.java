/*
 * Replaces the enchanting table's level price with a point price taken from the player's
 * totalExperience. Offer costs are rolled from a scaled-down bookshelf count and multiplied by
 * 333. The seed is rerolled at random whenever an enchantable item sits in the input slot. Button
 * clicks are handled at HEAD: the handler checks lapis and points, charges both, applies the
 * offered enchantments on top of existing ones and refreshes the offers.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.screen;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class MiteEnchantmentMenuMixin extends AbstractContainerMenu {

    @Shadow
    @Final
    private Container enchantSlots;

    @Shadow
    @Final
    public int[] costs;

    @Shadow
    @Final
    private ContainerLevelAccess access;

    @Shadow
    @Final
    private DataSlot enchantmentSeed;

    protected MiteEnchantmentMenuMixin(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Shadow
    private List<EnchantmentInstance> getEnchantmentList(RegistryAccess registries, ItemStack stack, int slot, int level) {
        throw new AssertionError();
    }

    @Redirect(
            method = "lambda$slotsChanged$0",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getEnchantmentCost(Lnet/minecraft/util/RandomSource;IILnet/minecraft/world/item/ItemStack;)I"
            )
    )
    private static int redirectCost(RandomSource random, int slot, int bookshelfCount, ItemStack stack) {
        // Example: 15 bookshelves give 225 / 32 = 7, so the vanilla cost roll sees fewer shelves
        // than are present.
        int scaledBookshelf = bookshelfCount * 15 / 32;
        int levelCost = EnchantmentHelper.getEnchantmentCost(random, slot, scaledBookshelf, stack);

        // 30级及以上固定为10000体力
        if (levelCost >= 30) {
            return 10000;
        }

        // A 3-level roll costs 999 points and a 10-level roll costs 3330. clickMenuButton divides
        // by 333 to recover the level: 999 / 333 = 3 and 10000 / 333 = 30.
        return levelCost * 333; // 3级≈1000体力，10级≈3000体力，30级≈10000体力
    }
    @Inject(
            at = @At("HEAD"),
            method = "slotsChanged"
    )
    private void onSlotsChanged(Container container, CallbackInfo ci) {
        ItemStack stack = container.getItem(0);
        if (!stack.isEmpty() && stack.isEnchantable()) {
            // Because this is injected at HEAD, the new random seed is in place before vanilla
            // computes offers, so each slot change can produce different offers.
            this.enchantmentSeed.set((int) (Math.random() * Integer.MAX_VALUE));
        }
    }

    @Inject(at = @At("HEAD"), method = "clickMenuButton", cancellable = true)
    private void onClickMenuButton(Player player, int buttonId, CallbackInfoReturnable<Boolean> cir) {
        ItemStack itemstack = this.enchantSlots.getItem(0);
        ItemStack lapis = this.enchantSlots.getItem(1);
        // Button 0 needs 1 lapis and button 2 needs 3.
        int lapisNeeded = buttonId + 1;

        // setReturnValue also cancels vanilla clickMenuButton, so each rejection here ends the
        // click.
        if (buttonId < 0 || buttonId >= this.costs.length) {
            cir.setReturnValue(false);
            return;
        }

        // 检查青金石数量
        if (lapis.getCount() < lapisNeeded && !player.hasInfiniteMaterials()) {
            cir.setReturnValue(false);
            return;
        }

        // 经验判断改成体力判断
        if (!itemstack.isEmpty() && this.costs[buttonId] > 0) {
            // Points come from totalExperience rather than experienceLevel. Players with infinite
            // materials skip this check and the lapis check.
            if (player.totalExperience < this.costs[buttonId] && !player.hasInfiniteMaterials()) {
                cir.setReturnValue(false);
                return;
            }

            int expCost = this.costs[buttonId];

            this.access.execute((level, pos) -> {
                // Passing expCost / 333 turns the point price back into the level used to pick
                // enchantments, e.g. 3330 / 333 = 10. If the list comes back empty, nothing is
                // charged.
                List<EnchantmentInstance> list = this.getEnchantmentList(level.registryAccess(), itemstack, buttonId, expCost / 333);
                if (!list.isEmpty()) {
                    player.totalExperience -= expCost;

                        // 未加载 healthex 时才手动同步显示
                        if (!FabricLoader.getInstance().isModLoaded("healthex")) {
                            // Rebuilds level and progress from the remaining points, where going
                            // from level n to n+1 takes 10 × (n + 1). For example, 35 points give
                            // level 2 with 5 of 30 toward the next level, a progress of about
                            // 0.17. The value is clamped at 0 because players with infinite
                            // materials can go below zero.
                            int newTotalExp = Math.max(0, player.totalExperience);
                            player.experienceLevel = 0;
                            int nextLevelExp = 10 * (player.experienceLevel + 1);
                            while (newTotalExp >= nextLevelExp) {
                                newTotalExp -= nextLevelExp;
                                player.experienceLevel++;
                                nextLevelExp = 10 * (player.experienceLevel + 1);
                            }
                            player.experienceProgress = (float) newTotalExp / nextLevelExp;
                        }

                    if (!player.hasInfiniteMaterials()) {
                        // Lapis is shrunk in place, and an emptied stack is replaced with
                        // ItemStack.EMPTY in the slot.
                        lapis.shrink(lapisNeeded);
                        if (lapis.isEmpty()) {
                            this.enchantSlots.setItem(1, ItemStack.EMPTY);
                        }
                    }

                    // 不移除现有附魔，允许多附魔叠加
                    for (EnchantmentInstance inst : list) {
                        // Existing enchantments stay on the item; enchant adds each listed one.
                        itemstack.enchant(inst.enchantment(), inst.level());
                    }

                    player.awardStat(Stats.ENCHANT_ITEM);
                    this.enchantSlots.setItem(0, itemstack);
                    this.enchantSlots.setChanged();
                    // slotsChanged triggers this mixin's HEAD injection again, which replaces this
                    // seed with a random one while the item still counts as enchantable.
                    this.enchantmentSeed.set(player.getEnchantmentSeed());
                    this.slotsChanged(this.enchantSlots);

                    level.playSound(
                            null,
                            pos,
                            SoundEvents.ENCHANTMENT_TABLE_USE,
                            SoundSource.BLOCKS,
                            1.0F,
                            level.getRandom().nextFloat() * 0.1F + 0.9F
                    );
                }
            });

            // True is returned even when the enchantment list came back empty and nothing was
            // charged.
            cir.setReturnValue(true);
        }
    }

}
