/*
 * When a mob equips an item carrying the player-dropped equipment tag, the mob is tagged as
 * wearing player gear and marked persistent. It pairs with the drop hook that puts that tag on
 * equipment a player drops.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.CustomTagUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public class MobEquipmentPickupMixin {

    @Inject(method = "equipItemIfPossible", at = @At("RETURN"))
    private void aliveandwell$trackPlayerEquipment(ServerLevel level, ItemStack newStack, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack equippedStack = cir.getReturnValue();
        // An empty return means nothing was equipped, so the mob is left unmarked.
        if (equippedStack.isEmpty()) {
            return;
        }

        if (!CustomTagUtil.hasItemTag(newStack, CustomTagUtil.PLAYER_DROPPED_EQUIPMENT)) {
            return;
        }

        Mob mob = (Mob) (Object) this;
        CustomTagUtil.addEntityTag(mob, CustomTagUtil.PLAYER_EQUIPPED_MOB);
        // Keeps the mob from despawning, so the player gear it now wears stays in the world with
        // it.
        mob.setPersistenceRequired();
    }
}
