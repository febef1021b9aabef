/*
 * Before a player turns an item stack into a dropped item entity, tags the stack as player-dropped
 * equipment when it counts as equipment. This lets the pickup hook recognise a mob that later
 * equips it.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.CustomTagUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class PlayerDroppedEquipmentMixin {

    @Inject(method = "createItemStackToDrop", at = @At("HEAD"))
    private void aliveandwell$markPlayerEquipmentDrop(ItemStack droppedStack, boolean randomizeMotion, boolean includeThrower, CallbackInfoReturnable<ItemEntity> cir) {
        // Non-player entities share this method through LivingEntity, so they are filtered out
        // first.
        if (!((Object) this instanceof Player)) {
            return;
        }

        if (!CustomTagUtil.isEquipmentItem(droppedStack)) {
            return;
        }

        // Runs at the head of createItemStackToDrop, so the tag is on the stack before any of the
        // drop logic uses it.
        CustomTagUtil.addItemTag(droppedStack, CustomTagUtil.PLAYER_DROPPED_EQUIPMENT);
    }
}
