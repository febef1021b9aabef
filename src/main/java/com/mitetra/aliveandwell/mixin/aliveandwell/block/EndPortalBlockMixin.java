/*
 * Blocks players from entering the End through a portal until CanJoinEnd accepts them, and tells
 * them what they are missing.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.block;

import com.mitetra.aliveandwell.util.CanJoinEnd;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndPortalBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EndPortalBlock.class)
public class EndPortalBlockMixin {

    // The exit portal inside the End is never blocked.
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void aliveandwell$gateEnd(BlockState state, Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        // Only server players outside the End are checked. Cancelling at HEAD skips the whole
        // normal portal handling, so no teleport starts, and the notice is sent again on each call
        // while the player stays in the portal.
        if (entity instanceof ServerPlayer player && level.dimension() != Level.END && !CanJoinEnd.canJoinEnd(player)) {
            CanJoinEnd.notifyMissingRequirements(player);
            ci.cancel();
        }
    }
}
