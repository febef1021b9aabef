/*
 * Adds a sick flag to every LivingEntityRenderState and exposes it through
 * SickRenderStateAccessor, so renderer code can cast any such state to read or write it. The flag
 * starts false.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.util.SickRenderStateAccessor;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public abstract class SickRenderStateMixin implements SickRenderStateAccessor {
    @Unique public boolean aliveAndWell$sick = false;

    @Override
    @Unique
    public boolean aliveAndWell$isSick() {
        return this.aliveAndWell$sick;
    }

    @Override
    @Unique
    public void aliveAndWell$setSick(boolean sick) {
        this.aliveAndWell$sick = sick;
    }
}
