/*
 * Rescales incoming damage at the start of server-side hurt handling by rewriting the damage
 * argument before the rest of the method sees it. Config multipliers are looked up by the registry
 * id string of the entity type involved. The attacker's type is used when a non-player mob hits a
 * player, and the victim's type when a player hits a non-player. A dimension factor is then
 * applied to any damage a player takes.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingHurtScalingMixin {

    /**
     * 在 hurtServer 方法头部对 float 参数 `damage` 做 ModifyVariable 注入：
     * - 当攻击者为非玩家生物且目标为玩家时进行乘数调整
     * - 当攻击者为玩家且目标不是玩家时进行乘数调整
     * compute self (目标) & attacker (攻击者)。这样既能拿到实体也能判断维度。
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true, name = "damage")
    private float alive$scaleDamage(float damage, ServerLevel level, DamageSource src) {
        // Non-positive damage and a missing level or source return the value untouched.
        if (damage <= 0 || level == null || src == null) return damage;
        LivingEntity self = (LivingEntity) (Object) this;
        Entity attacker = src.getEntity();
        float result = damage;

        // 情况1：玩家受击（目标是玩家，攻击者是非玩家 livingentity）
        if (self instanceof Player && attacker instanceof LivingEntity && !(attacker instanceof Player)) {
            // Example: a zombie's type id string is looked up, and with a configured multiplier of
            // 1.5, 4 damage becomes 6 before the dimension factor.
            Identifier key = BuiltInRegistries.ENTITY_TYPE.getKey(attacker.getType());
            if (key != null) {
                result *= (float) CommonConfig.getMobDealDamageMultiplier(key.toString());
            }
        }
        // 情况2：玩家攻击生物（目标非玩家 livingentity，攻击者是玩家）
        if (!(self instanceof Player) && attacker instanceof Player) {
            Identifier key = BuiltInRegistries.ENTITY_TYPE.getKey(self.getType());
            if (key != null) {
                result *= (float) CommonConfig.getMobReceiveDamageMultiplier(key.toString());
            }
        }

        // 维度伤害倍率：当目标为玩家时根据其所在维度应用全局伤害乘数
        if (self instanceof Player) {
            // Applied after the mob multiplier, so the factors compound: 4 damage × 1.5 mob × 2.0
            // dimension gives 12.
            result *= (float) CommonConfig.getDimensionDamageMultiplier(level.dimension().identifier());
        }

        return result;
    }
}
