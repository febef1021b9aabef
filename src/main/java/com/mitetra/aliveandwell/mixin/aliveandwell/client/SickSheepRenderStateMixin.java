/*
 * Overrides sheep wool colour with the same opaque grey as the model tint when the state is
 * flagged sick. The cast works because SheepRenderState extends LivingEntityRenderState, which
 * SickRenderStateMixin gives the accessor.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.util.SickRenderStateAccessor;

import net.minecraft.client.renderer.entity.state.SheepRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SheepRenderState.class)
public abstract class SickSheepRenderStateMixin {

    @Inject(method = "getWoolColor", at = @At("HEAD"), cancellable = true)
    private void onGetWoolColor(CallbackInfoReturnable<Integer> cir) {
        if (((SickRenderStateAccessor) this).aliveAndWell$isSick()) {
            cir.setReturnValue(0xFF808080);
        }
    }
}
