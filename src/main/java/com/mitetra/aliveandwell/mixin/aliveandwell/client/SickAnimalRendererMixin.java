/*
 * Greys out sick animals on screen. extractRenderState copies the entity's sick flag into the
 * render state. getModelTint then returns an opaque mid-grey for any state flagged sick and skips
 * the vanilla tint. SickSheepRenderStateMixin reads the same flag for wool colour.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.util.SickAnimal;
import com.mitetra.aliveandwell.util.SickRenderStateAccessor;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public abstract class SickAnimalRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void onExtractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        // The flag is set on every extract, since a renderer may reuse its state for other
        // entities. The cast relies on SickRenderStateMixin adding the accessor to every
        // LivingEntityRenderState.
        ((SickRenderStateAccessor) state).aliveAndWell$setSick(entity instanceof SickAnimal sick && sick.aliveAndWell$isSick());
    }

    @Inject(method = "getModelTint", at = @At("HEAD"), cancellable = true)
    private void onGetModelTint(LivingEntityRenderState state, CallbackInfoReturnable<Integer> cir) {
        if (((SickRenderStateAccessor) state).aliveAndWell$isSick()) {
            // ARGB with full alpha and red, green and blue each at 128. For a state not flagged
            // sick, the vanilla tint is computed as usual.
            cir.setReturnValue(0xFF808080);
        }
    }
}
