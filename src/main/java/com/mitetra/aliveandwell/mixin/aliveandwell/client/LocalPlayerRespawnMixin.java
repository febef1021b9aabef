/*
 * Resets DeathScreenTimer once the local player's respawn call has finished, which clears the
 * countdown state that DeathScreenMixin reads.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.client.DeathScreenTimer;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class LocalPlayerRespawnMixin {

    @Inject(method = "respawn", at = @At("TAIL"))
    private void aliveandwell_resetDeathTimerOnRespawn(CallbackInfo ci) {
        DeathScreenTimer.reset();
    }
}
