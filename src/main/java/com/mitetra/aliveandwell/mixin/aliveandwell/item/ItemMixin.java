/*
 * Adds three behaviours to every Item. appendHoverText gains a red line for fragile equipment. Two
 * head injections on use run for all items. One turns a held bowl into ItemInit.WATER_BOWL when
 * the player's view ray hits water. The other, on the server only, removes one fragile tool from
 * the stack on use and fires the equipment-broken callback. The invoker exposes vanilla's
 * getPlayerPOVHitResult, which the bowl code needs to find the targeted fluid.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.item;

import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.CustomTagUtil;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

    /**
     * Invoker bridge to vanilla's protected static method; Mixin replaces the body, so the
     * AssertionError is reached only if the mixin failed to apply.
     */
    @Invoker("getPlayerPOVHitResult")
    static BlockHitResult alive$getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        throw new AssertionError();
    }

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void aliveandwell$appendFragileTooltip(ItemStack stack, Item.TooltipContext context,
                                                    TooltipDisplay tooltipDisplay,
                                                    Consumer<Component> tooltipAdder,
                                                    TooltipFlag tooltipFlag, CallbackInfo ci) {
        // Injected at TAIL, so the red line comes after whatever the base method adds.
        if (CustomTagUtil.isFragileEquipment(stack)) {
            tooltipAdder.accept(
                    Component.translatable("aliveandwell.tooltip.fragile_equipment")
                            .withStyle(ChatFormatting.RED)
            );
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void alive$bowlFillWater(Level level, Player player, InteractionHand hand,
                                     CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack stack = player.getItemInHand(hand);
        // Any item other than a bowl returns without a value, leaving vanilla use.
        if (!stack.is(Items.BOWL)) return;

        // Fluid.ANY lets the ray stop at flowing as well as source fluids; the water check below
        // filters out lava.
        BlockHitResult hitResult = alive$getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        if (hitResult.getType() != HitResult.Type.BLOCK) return;

        BlockPos pos = hitResult.getBlockPos();
        // Positions the player may not interact with are left to vanilla.
        if (!level.mayInteract(player, pos)) return;

        FluidState fluidState = level.getFluidState(pos);
        // The water tag covers both source and flowing water, so a bowl fills from either.
        if (!fluidState.is(FluidTags.WATER)) return;

        // The water block is not removed; only the fill sound and a pickup game event are
        // produced, and on both sides.
        level.playSound(player, player.getX(), player.getY(), player.getZ(),
                SoundEvents.BOTTLE_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);
        level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);

        // createFilledResult turns one bowl into the water bowl, for example a stack of 4 bowls
        // becomes 3 with the water bowl given separately.
        ItemStack filledStack = ItemUtils.createFilledResult(stack, player,
                new ItemStack(ItemInit.WATER_BOWL));
        // SUCCESS with the transformed item cancels vanilla use and puts filledStack in the hand.
        cir.setReturnValue(InteractionResult.SUCCESS.heldItemTransformedTo(filledStack));
    }

    @Inject(method = "use", at = @At("HEAD"))
    private void aliveandwell$breakFragileToolOnUse(Level level, Player player, InteractionHand hand,
                                                     CallbackInfoReturnable<InteractionResult> cir) {
        // Only a ServerPlayer on a ServerLevel qualifies, because onEquippedItemBroken is called
        // on the ServerPlayer.
        if (!(level instanceof ServerLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        ItemStack stack = player.getItemInHand(hand);
        // Only fragile items with a TOOL component break here. The hook isn't cancellable, so
        // vanilla use then runs on the already shrunk stack, for example 3 down to 2.
        if (CustomTagUtil.isFragileEquipment(stack)
                && stack.has(DataComponents.TOOL)
                && !player.hasInfiniteMaterials()) {
            // The copy is taken before shrink so the break callback still sees the item; a
            // one-item stack is empty after shrink.
            ItemStack brokenCopy = stack.copy();
            stack.shrink(1);
            serverPlayer.onEquippedItemBroken(brokenCopy, hand.asEquipmentSlot());
        }
    }
}
