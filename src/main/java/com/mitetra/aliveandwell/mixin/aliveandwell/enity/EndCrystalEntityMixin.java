/*
 * Lets players damage end crystals only while holding the adamantium or EX pickaxe in the main
 * hand. At the head of hurtServer, a player-caused hit with any other main-hand item returns false
 * and skips the vanilla damage. Damage with no entity behind it, or with a non-player entity, is
 * handled normally.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.registry.ItemInit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EndCrystal.class)
public class EndCrystalEntityMixin {

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void alive$requireSpecialPickaxe(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // For projectiles getEntity is the shooter, so a player's arrow is judged by whatever that
        // player holds.
        Entity attacker = source.getEntity();
        if (attacker instanceof Player player) {
            ItemStack held = player.getMainHandItem();
            if (!held.is(ItemInit.ADAMANTIUM_PICKAXE) && !held.is(ItemInit.EX_PICKAXE)) {
                cir.setReturnValue(false);
            }
        }
    }
}
