/*
 * Makes players who hold the ancient sword immune to lightning. At the head of Entity.thunderHit,
 * if the entity is a player and AncientSwordLogic.holdsAncientSword reports true, the call is
 * cancelled, so none of the vanilla strike handling runs.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.item.tool.AncientSwordLogic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public class AncientSwordThunderMixin {

    @Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
    private void aliveandwell$ancientSwordThunderImmune(
            ServerLevel level,
            LightningBolt lightningBolt,
            CallbackInfo callbackInfo
    ) {
        // The cast through Object is required because the mixin class is not an Entity at compile
        // time.
        Entity self = (Entity) (Object) this;
        // Non-players, and players without the sword, get the normal lightning handling.
        if (self instanceof Player player && AncientSwordLogic.holdsAncientSword(player)) {
            callbackInfo.cancel();
        }
    }
}
