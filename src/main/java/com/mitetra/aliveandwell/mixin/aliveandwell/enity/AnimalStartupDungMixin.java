/*
 * Gives some naturally spawned adult animals a one-time dung drop, split across two hooks. At the
 * end of finalizeSpawn, adult animals that spawned naturally or with chunk generation have a 12%
 * chance of getting a custom entity tag. On a later server tick, the tick hook finds the tag,
 * removes it and spawns one dung item just above the animal. The tag is the only state the two
 * hooks share.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.CustomTagUtil;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public abstract class AnimalStartupDungMixin {

    /**
     * This tag string links the spawn roll to the tick drop, so both hooks must use the same
     * value.
     */
    @Unique
    private static final String ALIVEANDWELL$STARTUP_DUNG_TAG = "aliveandwell:startup_dung";

    /**
     * With nextFloat() < 0.12, about 12 in 100 eligible spawns get the tag.
     */
    @Unique
    private static final float ALIVEANDWELL$STARTUP_DUNG_CHANCE = 0.12f;

    @Inject(method = "finalizeSpawn", at = @At("TAIL"))
    private void aliveandwell$rollStartupDung(ServerLevelAccessor level, DifficultyInstance difficulty,
                                               EntitySpawnReason spawnReason, SpawnGroupData spawnGroupData,
                                               CallbackInfoReturnable<SpawnGroupData> cir) {
        Mob self = (Mob) (Object) this;
        if (!(self instanceof Animal animal)) return;
        if (animal.isBaby()) return;
        // Every other spawn reason, such as breeding or spawn eggs, never rolls.
        if (spawnReason != EntitySpawnReason.NATURAL && spawnReason != EntitySpawnReason.CHUNK_GENERATION) return;

        if (self.getRandom().nextFloat() < ALIVEANDWELL$STARTUP_DUNG_CHANCE) {
            CustomTagUtil.addEntityTag(self, ALIVEANDWELL$STARTUP_DUNG_TAG);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void aliveandwell$dropStartupDung(CallbackInfo ci) {
        Mob self = (Mob) (Object) this;
        if (self.level().isClientSide()) return;
        // The mixin targets Mob, so this tick runs for every mob, and non-animals leave here.
        if (!(self instanceof Animal)) return;

        if (!CustomTagUtil.hasEntityTag(self, ALIVEANDWELL$STARTUP_DUNG_TAG)) return;

        // The tag is removed before the item spawns, so each tag yields exactly one drop.
        CustomTagUtil.removeEntityTag(self, ALIVEANDWELL$STARTUP_DUNG_TAG);

        ItemEntity dung = new ItemEntity(self.level(),
                self.getX(), self.getY() + 0.2, self.getZ(),
                new ItemStack(ItemInit.DUNG));
        // Same push as the periodic drop: horizontal speeds in [-0.1, 0.1) and an upward speed of
        // 0.1.
        dung.setDeltaMovement(
                (self.getRandom().nextDouble() - 0.5) * 0.2,
                0.1,
                (self.getRandom().nextDouble() - 0.5) * 0.2
        );
        dung.setDefaultPickUpDelay();
        self.level().addFreshEntity(dung);
    }
}
