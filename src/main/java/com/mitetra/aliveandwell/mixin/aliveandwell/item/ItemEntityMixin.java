/*
 * Changes dropped item entities in two ways. playerTouch is cancelled for stacks tagged as
 * mob-spawned equipment, so players can't pick them up. The 6000 constant in tick becomes 24000,
 * which lengthens the despawn age.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.item;

import com.mitetra.aliveandwell.util.CustomTagUtil;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 怪物生成装备的掉落物禁止拾取 + 掉落物存在时间延长至 20 分钟（24000 刻）。
 */
@Mixin(ItemEntity.class)
public class ItemEntityMixin {

    /**
     * 拦截玩家拾取 aliveandwell:mob_spawned_equipment 标签物品，防止拾取。
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void aliveandwell$blockMobSpawnedEquipmentPickup(Player player, CallbackInfo ci) {
        ItemEntity entity = (ItemEntity) (Object) this;
        ItemStack stack = entity.getItem();
        if (CustomTagUtil.hasItemTag(stack, CustomTagUtil.MOB_SPAWNED_EQUIPMENT)) {
            // Cancelling at the head skips all of vanilla's pickup logic for that player.
            ci.cancel();
        }
    }

    /**
     * 将掉落物自动消失时间从原版 6000 刻（5 分钟）延长至 24000 刻（20 分钟）。
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 6000))
    private int aliveandwell$extendItemLifetime(int original) {
        // Every int 6000 constant in tick is replaced, since the annotation sets no ordinal.
        return 24000;
    }
}
