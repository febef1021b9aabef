/*
 * Limits boats to player passengers: at the head of canAddPassenger, any non-player is refused
 * with false, while players fall through to the vanilla checks.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractBoat.class)
public abstract class AbstractBoatMixin {

    @Inject(method = "canAddPassenger", at = @At("HEAD"), cancellable = true)
    private void alive$onlyPlayerCanRide(Entity passenger, CallbackInfoReturnable<Boolean> cir) {
        // A null passenger also fails instanceof, so it is refused.
        if (!(passenger instanceof Player)) {
            cir.setReturnValue(false);
        }
    }
}
