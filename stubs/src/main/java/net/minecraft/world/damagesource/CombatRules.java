// Stand-in for Minecraft's CombatRules: armour absorption.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public final class CombatRules {
    private CombatRules() {
    }

    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
        // Weapon enchantments that lower armour effectiveness are ignored here, unlike Minecraft.
        float effective = armor - damage / (2.0F + toughness / 4.0F);
        float clamped = Math.max(armor * 0.2F, Math.min(effective, 20.0F));
        return damage * (1.0F - clamped / 25.0F);
    }
}
