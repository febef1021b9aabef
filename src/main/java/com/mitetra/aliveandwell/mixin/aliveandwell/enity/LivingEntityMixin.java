/*
 * Breaks fragile armour on a player after each hit that lands. At the end of hurtServer, if the
 * hurt returned true and the entity is a server player without infinite materials, each armour
 * slot is checked. Any stack that CustomTagUtil.isFragileEquipment flags loses one item, and
 * onEquippedItemBroken is called for that slot.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.CustomTagUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    @Inject(method = "hurtServer", at = @At("TAIL"))
    private void aliveandwell$breakFragileArmorAfterHit(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A false or missing return means the damage did not land, so nothing breaks; non-players
        // also return here.
        if (!Boolean.TRUE.equals(cir.getReturnValue()) || !((Object) this instanceof ServerPlayer player)) {
            return;
        }

        if (player.hasInfiniteMaterials()) {
            return;
        }

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!slot.isArmor()) {
                continue;
            }

            ItemStack armor = player.getItemBySlot(slot);
            if (!CustomTagUtil.isFragileEquipment(armor)) {
                continue;
            }

            // The copy is taken before the shrink so the break callback gets the stack as it was;
            // shrinking a single item leaves the slot empty.
            ItemStack brokenStack = armor.copy();
            armor.shrink(1);
            player.onEquippedItemBroken(brokenStack, slot);
        }
    }
}
