/*
 * Adjusts the damage amount at the head of LivingEntity.hurtServer so that equipment levels up and
 * applies its abilities. When a player hits a non-player, a leveled main-hand weapon gains
 * experience and may raise the damage or add effects. When a non-player living entity hits a
 * player, one random leveled armor piece gains experience and may cut the damage. Abilities run in
 * a fixed order, and each one sees the amount left by the earlier ones. Player-versus-player hits
 * pass through unchanged.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.equipment;

import com.mitetra.aliveandwell.equipment.EquipmentAbility;
import com.mitetra.aliveandwell.equipment.EquipmentCategory;
import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import com.mitetra.aliveandwell.equipment.EquipmentLogic;
import com.mitetra.aliveandwell.registry.ModComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * 装备战斗能力增强：
 *  - 玩家攻击生物：武器增加经验并触发武器能力。
 *  - 玩家被攻击：防具增加经验并触发防具能力。
 */
@Mixin(LivingEntity.class)
public abstract class EquipmentCombatMixin {

    /**
     * 在实体实际受到伤害之前修改最终伤害值，以便统一实现攻击与防御加成。
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true, name = "damage")
    private float aliveandwell$onHurt(float amt, ServerLevel level, DamageSource source) {
        // Zero or negative damage and a missing source are returned unchanged, so they grant no
        // experience.
        if (amt <= 0 || source == null) return amt;
        LivingEntity self = (LivingEntity)(Object)this;
        Entity attacker = source.getEntity();
        // 玩家攻击生物
        if (!(self instanceof Player)) {
            // Only a player-caused hit on a non-player earns weapon experience, and a player
            // hitting another player takes neither branch.
            if (attacker instanceof Player p) {
                ItemStack weapon = p.getMainHandItem();
                // 确保是武器类别
                if (EquipmentCategory.of(weapon) == EquipmentCategory.WEAPON) {
                    if (weapon.has(ModComponents.EQUIPMENT_LEVEL)) {
                        // One point plus one per full 8 damage, e.g. 20 damage gives 1 + 2 = 3,
                        // and 7.9 gives 1.
                        int gain = 1 + (int)(amt / 8.0f);
                        EquipmentLogic.addExperience(p, weapon, gain);
                        // Experience is added before abilities run, so it is based on the damage
                        // before any Critical Point bonus.
                        amt = aliveandwell$weaponAbilities(amt, p, self, weapon);
                    }
                }
            }
        } else {
            // 玩家被非玩家攻击（玩家为 self）
            if (attacker instanceof LivingEntity && !(attacker instanceof Player)) {
                List<ItemStack> armors = new ArrayList<>();
                for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                    ItemStack stack = self.getItemBySlot(slot);
                    if (EquipmentCategory.of(stack) == EquipmentCategory.ARMOR && stack.has(ModComponents.EQUIPMENT_LEVEL)) {
                        armors.add(stack);
                    }
                }
                if (!armors.isEmpty()) {
                    // One eligible piece is picked uniformly, and the isEmpty guard keeps nextInt
                    // from being called with zero, which would throw.
                    ItemStack armor = armors.get(self.getRandom().nextInt(armors.size()));
                    // 伤害低于最大生命与护甲之和时按伤害计算经验，否则按伤害的四分之一
                    int gain;
                    if (amt < self.getMaxHealth() + self.getArmorValue()) {
                        // With damage 6 and armor 10 this is 1 + 6 + (1..11)/10, giving 7, or 8
                        // when the roll is 10.
                        gain = 1 + (int)amt + (self.getRandom().nextInt(self.getArmorValue() + 1) + 1) / 10;
                    } else {
                        // Very large hits are scaled down, e.g. 40 damage gives 1 + 10 = 11.
                        gain = 1 + (int)(amt / 4.0f);
                    }
                    EquipmentLogic.addExperience((Player)self, armor, gain);
                    amt = aliveandwell$armorAbilities(amt, (Player)self, source, attacker, armor);
                }
            }
        }
        return amt;
    }

    /**
     * 武器技能执行并返回可能被增幅后的伤害。
     */
    private float aliveandwell$weaponAbilities(float amt, Player player, LivingEntity target, ItemStack weapon) {
        EquipmentLevelData data = EquipmentLogic.get(weapon);
        RandomSource r = player.getRandom();
        int level;
        // 冰霜：施加缓慢
        level = data.abilityLevel(EquipmentAbility.FROST.name());
        if (level > 0) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20 * level, level));
        }
        // 天生：有概率施加凋零
        level = data.abilityLevel(EquipmentAbility.INNATE.name());
        if (level > 0) {
            // The bound is truncated: levels 1 and 2 give a 1 in 2 chance, and level 3 and above
            // always trigger.
            if (r.nextInt(Math.max(1, (int)(3 - level / 2.0))) == 0) {
                // Equals 100 * level / 3 ticks, e.g. level 3 gives 100 ticks and level 1 gives 33.
                int durationTicks = (int)(20 * (level + level * 4) / 3.0);
                target.addEffect(new MobEffectInstance(MobEffects.WITHER, durationTicks, level));
            }
        }
        // 致命点：按目标当前生命追加伤害，最多 50
        level = data.abilityLevel(EquipmentAbility.CRITICAL_POINT.name());
        if (level > 0) {
            // Levels 1 to 10 give a 1 in 2 chance, and from level 11 the bound is 1 so it always
            // fires.
            if (r.nextInt(Math.max(1, (int)(3 - level / 10.0))) == 0) {
                float percent = switch (level) {
                    case 1 -> 0.10f;
                    case 2 -> 0.15f;
                    case 3 -> 0.20f;
                    case 4 -> 0.25f;
                    default -> 0.30f;
                };
                // Health is read before this hit lands, e.g. 100 health at level 3 adds 20, while
                // 90 would be capped to 50.
                float extra = target.getHealth() * percent;
                if (extra > 50.0f) extra = 50.0f;
                amt += extra;
            }
        }
        // 照亮：有概率施加虚弱
        level = data.abilityLevel(EquipmentAbility.ILLUMINATION.name());
        if (level > 0) {
            if (r.nextInt(Math.max(1, (int)(3 - level / 10.0))) == 0) {
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, level));
            }
        }
        // 嗜血：吸血概率
        level = data.abilityLevel(EquipmentAbility.BLOODTHIRST.name());
        if (level > 0) {
            // Levels 1 to 5 give 1 in 3, 6 to 15 give 1 in 2, and 16 and up always fire. The heal
            // uses the damage as already raised by Critical Point, e.g. 10 damage at level 5 heals
            // 1.
            if (r.nextInt(Math.max(1, (int)(3.5 - level / 10.0))) == 0) {
                player.heal(amt * level / 50.0f);
            }
        }
        return amt;
    }

    /**
     * 防具技能执行并返回可能被减伤后的伤害。
     */
    private float aliveandwell$armorAbilities(float amt, Player player, DamageSource source, Entity attacker, ItemStack armor) {
        EquipmentLevelData data = EquipmentLogic.get(armor);
        RandomSource r = player.getRandom();
        int level;
        // 守护：额外减伤
        level = data.abilityLevel(EquipmentAbility.PROTECT.name());
        if (level > 0) {
            // Runs the vanilla armor formula on the amount, with the level as armor points and
            // zero toughness.
            amt = CombatRules.getDamageAfterAbsorb(player, amt, source, level, 0.0f);
        }
        // 坚固：怪物减伤
        level = data.abilityLevel(EquipmentAbility.FIRM.name());
        if (level > 0) {
            if (attacker instanceof Enemy) {
                // Removes 1/(10 - level) of the damage from Enemy attackers, e.g. level 5 turns 10
                // into 8.
                amt -= amt / (10 - level);
            }
        }
        // 剧毒：有概率使攻击者中毒
        level = data.abilityLevel(EquipmentAbility.TOXIC.name());
        if (level > 0) {
            if (attacker instanceof LivingEntity && r.nextInt(3) == 0) {
                // Equals 25 ticks per level, e.g. level 2 poisons for 50 ticks with amplifier 2.
                int durationTicks = (int)(20 * (level + level * 4) / 4.0);
                ((LivingEntity) attacker).addEffect(new MobEffectInstance(MobEffects.POISON, durationTicks, level));
            }
        }
        // 野兽：生命值不高于20%获得力量
        level = data.abilityLevel(EquipmentAbility.BEASTIAL.name());
        if (level > 0) {
            if (player.getHealth() <= player.getMaxHealth() * 0.2f) {
                player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 20 * (3 + level), 0));
            }
        }
        // 硬化：有概率完全免除本次伤害
        level = data.abilityLevel(EquipmentAbility.HARDENED.name());
        if (level > 0) {
            // Checked last, so a success zeroes the damage regardless of earlier reductions.
            // Levels 1 and 2 give a 1 in 2 chance, and level 3 and above always succeed.
            if (r.nextInt(Math.max(1, (int)(3 - level / 2.0))) == 0) {
                amt = 0.0f;
            }
        }
        return amt;
    }
}
