/*
 * Overwrites FleeSunGoal's canUse so it always returns false, meaning this flee-from-sunlight goal
 * can never start.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity.goal;

import net.minecraft.world.entity.ai.goal.FleeSunGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 躲避阳光goal处理
 */

@Mixin(FleeSunGoal.class)
public class AvoidSunlightGoalMixin {
    @Overwrite
    public boolean canUse()
    {
        return false;
    }
}
