/*
 * Gates entity entry into server levels at addFreshEntity, where a false return means the entity
 * is not added. Villagers are refused in every dimension while villager unlocking is required and
 * still locked. All other entities, and villagers that pass, are checked only in the overworld
 * against a per-type day lock.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.world;

import com.mitetra.aliveandwell.util.AliveGameState;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 在服务端阻止未解锁的村民及按天数锁定的生物进入世界。
 *
 * <p>
 * 通过 {@link ServerLevel#addFreshEntity(Entity)} 作为实体进入世界的闸门，
 * 只需要在一个位置加判定，避免每种实体都要单独写 Mixin。
 * </p>
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelSpawnGatingMixin {

    /**
     * 在实体被添加进世界之前决定是否允许。
     */
    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void alive$gateSpawn(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity == null) return;
        ServerLevel level = (ServerLevel) (Object) this;

        // 1) 村民：未解锁则直接阻止。
        if (CommonConfig.villagerRequireNether && entity instanceof Villager && !AliveGameState.villagerUnlocked()) {
            cir.setReturnValue(false);
            return;
        }

        // 2) 其它生物：按天数门禁（仅主世界）。
        if (level.dimension() != Level.OVERWORLD) return;

        // The lock is queried with the type's full id including its namespace, for example
        // "minecraft:zombie", paired with the current in-game day.
        Identifier entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (entityId == null) return;

        if (CommonConfig.isMobUnlockLocked(entityId.toString(), AliveGameState.day())) {
            cir.setReturnValue(false);
        }
    }
}
