/*
 * Hooks two BucketItem methods at their start. use first asks MetalBucketHandler.handleUse and
 * returns any non-PASS result in place of vanilla's, so PASS is the signal to fall through.
 * emptyContents handles subclasses other than BucketItem itself and MetalBucketItem. For a player
 * without infinite materials, it places a water or lava source directly, plays the empty sound and
 * fires a fluid-place game event. On the server it also registers the position with
 * BucketFluidSettle. Each case it declines returns without setting a value, so vanilla runs.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.item;

import com.mitetra.aliveandwell.item.MetalBucketHandler;
import com.mitetra.aliveandwell.item.MetalBucketItem;
import com.mitetra.aliveandwell.util.BucketFluidSettle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 桶类行为：
 * 1. use(): 交给 MetalBucketHandler 处理，非 PASS 结果直接返回。
 * 2. emptyContents(): 对 BucketItem 子类（原版桶与金属桶除外）直接放置水/岩浆源块。
 */
@Mixin(BucketItem.class)
public abstract class BucketItemMixin {

    /**
     * Shadow of the bucket's held fluid; emptyContents reads it to pick water or lava, and any
     * other fluid is left to vanilla.
     */
    @Shadow
    protected Fluid content;

    /**
     * Vanilla's empty sound, reused so a directly placed source sounds like a normal pour.
     */
    @Shadow
    protected abstract void playEmptySound(LivingEntity entity,
                                           LevelAccessor world,
                                           BlockPos pos);

    /* ── use 拦截：统一交给 MetalBucketHandler ── */

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void alive$metalBucketUse(Level level, Player player, InteractionHand hand,
                                      CallbackInfoReturnable<InteractionResult> cir) {
        // handleUse decides first: PASS lets vanilla use continue, and any other result cancels
        // vanilla and is returned as is.
        InteractionResult result = MetalBucketHandler.handleUse(level, player, hand);
        if (result != InteractionResult.PASS) {
            cir.setReturnValue(result);
        }
    }

    /* ── emptyContents：直接放置静止源块 ── */

    @Inject(method = "emptyContents", at = @At("HEAD"), cancellable = true)
    private void alive$placeSource(LivingEntity entity,
                                   Level level, BlockPos pos,
                                   BlockHitResult hitResult,
                                   CallbackInfoReturnable<Boolean> cir) {
        Object self = this;
        // Exact class test: only the base BucketItem is excluded by class identity, while every
        // MetalBucketItem subclass is excluded by instanceof.
        if (self.getClass() == BucketItem.class || self instanceof MetalBucketItem) {
            return;
        }
        // A null or non-player entity, or a player with infinite materials, falls through to
        // vanilla.
        if (!(entity instanceof Player player) || player.hasInfiniteMaterials()) {
            return;
        }

        Fluid fluid = this.content;
        if (fluid != Fluids.WATER && fluid != Fluids.LAVA) {
            return;
        }
        // Water that evaporates here is left to vanilla, which evaporates it.
        if (fluid == Fluids.WATER && level.environmentAttributes().getValue(EnvironmentAttributes.WATER_EVAPORATES, pos)) {
            return;
        }

        // 可容纳液体的方块交给原版处理
        BlockState existing = level.getBlockState(pos);
        // A block that can take this fluid in place is left to vanilla, so it is filled rather
        // than replaced.
        if (existing.getBlock() instanceof LiquidBlockContainer lbc
                && lbc.canPlaceLiquid(player, level, pos, existing, fluid)) {
            return;
        }

        // If the same fluid is already at pos or at the clicked block, report true without
        // changing the world.
        if (level.getFluidState(pos).getType().isSame(fluid)
                || level.getFluidState(hitResult.getBlockPos()).getType().isSame(fluid)) {
            cir.setReturnValue(true);
            return;
        }

        // Blocks the fluid cannot replace make the emptying fail with false.
        if (!existing.canBeReplaced(fluid)) {
            cir.setReturnValue(false);
            return;
        }

        // The fluid's default state is its source form, turned into the matching liquid block.
        BlockState sourceState = fluid.defaultFluidState().createLegacyBlock();
        // Flag 11 is 1 (block update) plus 2 (send to clients) plus 8 (re-render on the main
        // thread); a refused placement reports false.
        if (!level.setBlock(pos, sourceState, 11)) {
            cir.setReturnValue(false);
            return;
        }

        // 服务端登记该位置的流体沉降检查
        if (!level.isClientSide()) {
            // Only the server registers the settle check, so clients never queue one.
            BucketFluidSettle.registerSettle(
                    level, pos, fluid);
        }

        // Sound and game event come only after a successful placement; the true result then
        // cancels vanilla's own emptying.
        this.playEmptySound(entity, level, pos);
        level.gameEvent(player, GameEvent.FLUID_PLACE, pos);
        cir.setReturnValue(true);
    }
}
