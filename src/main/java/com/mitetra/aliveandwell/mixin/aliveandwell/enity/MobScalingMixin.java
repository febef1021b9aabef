/*
 * After a mob finishes spawning, raises the base max health and attack damage of hostile mobs by a
 * factor that grows with the game day, capped by config. Spawns from commands or spawn items are
 * skipped, and so is any day of zero or less.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.AliveGameState;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to scale hostile mobs based on game day.
 */
@Mixin(Mob.class)
public abstract class MobScalingMixin {

    @Inject(method = "finalizeSpawn", at = @At("TAIL"))
    private void alive$scaleByDay(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data, CallbackInfoReturnable<SpawnGroupData> cir) {
        Mob self = (Mob) (Object) this;
        
        if (!CommonConfig.mobScalingEnabled) return;
        // 只对敌对生物生效
        if (!(self instanceof Enemy)) return;

        // Only apply to natural spawns, not commands or items
        if (reason == EntitySpawnReason.COMMAND || reason == EntitySpawnReason.SPAWN_ITEM_USE) return;

        int day = AliveGameState.day();
        if (day <= 0) return;

        // The multiplier is 1 + min(day × perDay, max). With perDay 0.05 and max 1.0, day 10 gives
        // 1.5, and day 40 is capped at 2.0.
        double scalingFactor = Math.min(day * CommonConfig.mobScalingPerDay, CommonConfig.mobScalingMax);
        double multiplier = 1.0 + scalingFactor;

        AttributeInstance maxHealth = self.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            // Scales the base value, so attribute modifiers still apply on top of the raised base.
            double base = maxHealth.getBaseValue();
            maxHealth.setBaseValue(base * multiplier);
            // Health is refilled to the new maximum; otherwise the mob would keep its lower spawn
            // health.
            self.setHealth(self.getMaxHealth());
        }

        // Mobs without an attack damage attribute get only the health boost.
        AttributeInstance attackDamage = self.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            double base = attackDamage.getBaseValue();
            attackDamage.setBaseValue(base * multiplier);
        }
    }
}
