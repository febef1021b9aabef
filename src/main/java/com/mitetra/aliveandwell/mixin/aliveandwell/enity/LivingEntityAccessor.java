/*
 * Mixin accessor exposing LivingEntity's private activeMobEffects map, keyed by effect, to code
 * outside the class.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("activeMobEffects")
    Map<MobEffect, MobEffectInstance> getActiveMobEffects();
}
