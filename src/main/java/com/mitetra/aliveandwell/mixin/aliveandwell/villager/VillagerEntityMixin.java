/*
 * Removes each villager whose spawn reason is structure placement or natural spawning, at the
 * start of finalizeSpawn, by discarding the entity and returning null group data so the rest of
 * the method is skipped. Villagers spawned for any other reason are untouched.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.villager;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 从村庄结构或自然刷新时的村民：一律移除。
 */
@Mixin(Villager.class)
public abstract class VillagerEntityMixin {

    @Inject(method = "finalizeSpawn", at = @At("HEAD"), cancellable = true)
    private void aliveandwell$removeVillageVillagers(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason spawnReason,
            SpawnGroupData groupData,
            CallbackInfoReturnable<SpawnGroupData> cir) {
        if (spawnReason == EntitySpawnReason.STRUCTURE || spawnReason == EntitySpawnReason.NATURAL) {
            ((Villager) (Object) this).discard();
            // Returning early means the normal spawn setup is not applied to an entity that has
            // already been marked removed.
            cir.setReturnValue(null);
        }
    }
}
