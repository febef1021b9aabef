/*
 * Each server tick, before the player's own tick logic, overwrites the player's total experience
 * with a value derived from level and progress, unless a mod with id healthex is loaded.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class MitePlayerXpMixin {
    @Inject(at = @At("HEAD"), method = "tick")
    private void aliveandwell$recalcTotalXp(CallbackInfo ci) {
        if (FabricLoader.getInstance().isModLoaded("healthex")) {
            return;
        }

        Player player = (Player) (Object) this;
        if (player.level().isClientSide()) {
            return;
        }

        int lvl = player.experienceLevel;
        float progress = player.experienceProgress;
        // The total is 5·lvl² + 5·lvl plus the progress share of the next level, which costs
        // 10·(lvl+1). For example, level 3 at half progress gives 45 + 15 + 0.5·40 = 80, truncated
        // to int.
        player.totalExperience = (int) (5 * lvl * lvl + 5 * lvl + progress * 10 * (lvl + 1));

    }
}
