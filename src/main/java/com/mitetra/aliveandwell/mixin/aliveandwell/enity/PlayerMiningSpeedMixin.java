/*
 * Post-processes the player's block break speed. It returns -1 to stop mining of logs without an
 * axe, and of blocks whose drops need a tool the held item doesn't fit. Otherwise, when the
 * reduction is enabled, it cuts the vanilla speed sharply and lets experience level win part of it
 * back.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMiningSpeedMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void onGetDestroySpeed(BlockState state, CallbackInfoReturnable<Float> cir) {
        Player self = (Player) (Object) this;
        ItemStack hand = self.getMainHandItem();

        // 原木必须使用斧工具挖掘
        if (state.is(BlockTags.LOGS) && !hand.is(ItemTags.AXES)) {
            cir.setReturnValue(-1.0F);
            return;
        }

        // 需要正确工具的方块，若当前工具不适合则返回 -1.0 阻止挖掘
        if (state.requiresCorrectToolForDrops() && !hand.isCorrectToolForDrops(state)) {
            cir.setReturnValue(-1.0F);
            return;
        }

        // 原有的挖掘速度
        float originalSpeed = cir.getReturnValue();

        // The tool checks above apply even when the speed reduction is off.
        if (!CommonConfig.miningSpeedReductionEnabled) return;

        int level = self.experienceLevel;
        float levelMultiplier = 1.0F + (level * 0.03F);
        // The speed is 5% of vanilla times 1 + 0.03 per level. At level 10, a vanilla speed of 8
        // becomes 8 × 0.05 × 1.3 = 0.52.
        float newSpeed = originalSpeed * 0.05F * levelMultiplier;

        cir.setReturnValue(newSpeed);
    }
}
