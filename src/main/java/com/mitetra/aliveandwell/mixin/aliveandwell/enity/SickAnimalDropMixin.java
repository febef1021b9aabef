/*
 * Cancels loot table drops at their start for any living entity whose synced sick flag is set.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.SickAnimal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 病了的动物不掉落任何物品
 */
@Mixin(LivingEntity.class)
public abstract class SickAnimalDropMixin {

    @Inject(method = "dropFromLootTable", at = @At("HEAD"), cancellable = true)
    private void onDropFromLootTable(ServerLevel level, DamageSource damageSource, boolean playerKill, CallbackInfo ci) {
        // Every LivingEntity carries SickAnimal through the sick data mixin, so the instanceof
        // check passes for all of them and the flag alone decides.
        LivingEntity self = (LivingEntity) (Object) this;

        // 检查是否处于病了状态
        if (self instanceof SickAnimal sickAnimal && sickAnimal.aliveAndWell$isSick()) {
            // 取消掉落，病了的动物什么也不掉落
            ci.cancel();
        }
    }
}
