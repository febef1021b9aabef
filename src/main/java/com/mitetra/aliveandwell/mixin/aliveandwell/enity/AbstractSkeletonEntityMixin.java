/*
 * Changes the base stats of skeleton-type mobs and adds a spawn-time equipment step.
 * createAttributes is replaced wholesale: it takes the monster defaults and sets follow range to
 * 20 and movement speed to 0.25. After finalizeSpawn completes, the mob and its spawn reason are
 * handed to MobEquipmentSupport.onFinalizeSpawn.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.entity.MobEquipmentSupport;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractSkeleton.class)
public abstract class AbstractSkeletonEntityMixin extends Monster {

    /**
     * Needed only so the class can extend Monster; Mixin merges this class into AbstractSkeleton
     * rather than constructing it.
     */
    protected AbstractSkeletonEntityMixin(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    /**
     * Overwrite replaces the whole static method, so any attribute it set before is lost unless it
     * is listed here or comes from createMonsterAttributes.
     */
    @Overwrite
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    /**
     * TAIL runs after the vanilla spawn setup has finished, and the returned spawn data is left
     * unchanged.
     */
    @Inject(method = "finalizeSpawn", at = @At("TAIL"))
    private void aliveandwell$applyStagedEquipment(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason spawnReason, SpawnGroupData spawnData, CallbackInfoReturnable<SpawnGroupData> cir) {
        MobEquipmentSupport.onFinalizeSpawn((Mob) (Object) this, spawnReason);
    }
}
