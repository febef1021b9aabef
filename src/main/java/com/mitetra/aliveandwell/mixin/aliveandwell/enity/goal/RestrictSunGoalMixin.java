/*
 * Overwrites RestrictSunGoal's canUse so it always returns false, meaning this
 * sunlight-restriction goal never becomes active.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity.goal;

import net.minecraft.world.entity.ai.goal.RestrictSunGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 限制阳光goal处理
 */

@Mixin(RestrictSunGoal.class)
public class RestrictSunGoalMixin {
    @Overwrite
    public boolean canUse()
    {
        return false;
    }
}
