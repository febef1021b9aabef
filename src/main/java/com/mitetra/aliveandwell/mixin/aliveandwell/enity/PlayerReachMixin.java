/*
 * Replaces the block and entity interaction range of every non-creative player with fixed config
 * values, cancelling the vanilla calculation at its start.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerReachMixin {

    @Inject(method = "blockInteractionRange", at = @At("HEAD"), cancellable = true)
    private void alive$blockInteractionRange(CallbackInfoReturnable<Double> cir) {
        Player self = (Player) (Object) this;
        // Creative players fall through to the vanilla computation.
        if (self.isCreative()) return;
        // Setting the return value at the head skips the vanilla attribute lookup, so reach
        // attribute modifiers no longer affect these players.
        cir.setReturnValue(CommonConfig.blockReach);
    }

    @Inject(method = "entityInteractionRange", at = @At("HEAD"), cancellable = true)
    private void alive$entityInteractionRange(CallbackInfoReturnable<Double> cir) {
        Player self = (Player) (Object) this;
        if (self.isCreative()) return;
        // Same override as block reach, using the separate entity reach value.
        cir.setReturnValue(CommonConfig.entityReach);
    }
}
