/*
 * Helpers for the ancient sword. Two of them check whether a stack or either hand holds the sword.
 * The third runs on an attack: it spawns a visual-only lightning bolt at the target, then damages
 * living entities in a box around it. The strike works only on a ServerLevel and only when the
 * attacker's weapon item is the sword. It reads the attack cooldown at the moment it is called.
 */
package com.mitetra.aliveandwell.item.tool;

import com.mitetra.aliveandwell.registry.ItemInit;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * 远古巨剑专属逻辑，集中处理持有判定与攻击时的雷击效果。
 */
public final class AncientSwordLogic {

    /**
     * Full damage for a fully charged swing; it is multiplied by the 0..1 attack strength, so a
     * half-charged swing deals 2.5.
     */
    public static final float LIGHTNING_ATTACK_DAMAGE = 5.0F;
    /** 水平半径 3；向下扩 3 格、向上扩 6 格，形成「竖直一柱」而非同半径球体 */
    public static final double LIGHTNING_RADIUS = 3.0D;

    /**
     * The class holds only static helpers, so it cannot be instantiated.
     */
    private AncientSwordLogic() {
    }

    public static boolean isAncientSword(ItemStack stack) {
        // Compares identity against the registered item; a null stack yields false instead of
        // throwing.
        return stack != null && stack.getItem() == ItemInit.ANCIENT_SWORD;
    }

    /** 主手或副手持有远古巨剑 */
    public static boolean holdsAncientSword(LivingEntity living) {
        if (living == null) {
            return false;
        }
        // Either hand is enough, so this is true even when the sword sits only in the off hand.
        return isAncientSword(living.getMainHandItem()) || isAncientSword(living.getOffhandItem());
    }

    /**
     * 远古巨剑攻击时召唤仅视觉的闪电，并对落点附近的生物造成按攻击冷却缩放的雷击伤害。
     * 落点以 directTarget 为竖直中心（可能在半空）。
     */
    public static void strikeWithLightning(Player player, Entity directTarget) {
        // Client-side calls stop here, so the bolt and the damage happen only on the server.
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        // Checks only the weapon stack, unlike holdsAncientSword, which also accepts the off hand.
        if (directTarget == null || !isAncientSword(player.getWeaponItem())) {
            return;
        }

        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt == null) {
            return;
        }
        // The bolt is placed at the target's position coordinates, which sit at the bottom of its
        // bounding box.
        bolt.snapTo(directTarget.getX(), directTarget.getY(), directTarget.getZ());
        // The bolt is visual-only, so it sets no fire and hurts nothing itself; all damage comes
        // from the loop below.
        bolt.setVisualOnly(true);
        bolt.setSilent(true);
        if (player instanceof ServerPlayer serverPlayer) {
            // setCause accepts only a ServerPlayer, so other Player types leave the bolt without a
            // cause.
            bolt.setCause(serverPlayer);
        }
        // If the level rejects the bolt, the method returns before any damage, so damage never
        // happens without a visible strike.
        if (!level.addFreshEntity(bolt)) {
            return;
        }

        // 0.5F is the same partial-tick value the vanilla player attack passes; the clamp keeps
        // the damage between 0 and LIGHTNING_ATTACK_DAMAGE.
        float attackStrength = Math.max(0.0F, Math.min(1.0F, player.getAttackStrengthScale(0.5F)));
        float lightningDamage = LIGHTNING_ATTACK_DAMAGE * attackStrength;

        // The lightning damage type is attributed to the player, so hits and kills are credited to
        // the attacker.
        DamageSource damageSource = level.damageSources().source(DamageTypes.LIGHTNING_BOLT, player);

        double x = directTarget.getX();
        double y = directTarget.getY();
        double z = directTarget.getZ();
        // 水平以击中点为中心、半径 3；上方延伸 6 格形成一根竖条，不是对称球体
        AABB area = new AABB(
                x - LIGHTNING_RADIUS, y - LIGHTNING_RADIUS, z - LIGHTNING_RADIUS,
                x + LIGHTNING_RADIUS, y + LIGHTNING_RADIUS * 2.0D, z + LIGHTNING_RADIUS
        );
        // 主目标必定受击；范围内与玩家同队的其他生物不受波及
        List<LivingEntity> targets = level.getEntitiesOfClass(
                LivingEntity.class, area,
                candidate -> candidate.isAlive()
                        && candidate != player
                        && !candidate.isSpectator()
                        && !(candidate instanceof ArmorStand)
                        && (candidate == directTarget || !candidate.isAlliedTo(player)));
        // For a target at y 64, the box spans y 61 to 70 and three blocks each way horizontally.
        for (LivingEntity target : targets) {
            // Damage goes through the normal hurt path, so armor and resistances still apply.
            target.hurtOrSimulate(damageSource, lightningDamage);
        }

        // Pitch lies in 0.92..1.04; a random 0.5 gives 0.92 + 0.06 = 0.98.
        float pitch = 0.92F + directTarget.getRandom().nextFloat() * 0.12F;
        // A null player excludes no one, so the attacker hears the sound too; volume 1.35
        // stretches its audible range beyond the default.
        level.playSound(null, directTarget.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                SoundSource.PLAYERS, 1.35F, pitch);
    }
}
