/*
 * Each tick on the server, attaches the initial EquipmentLevelData to every equipment-category
 * stack in the player's main inventory, four armor slots and offhand. This lets the combat and
 * mining hooks, which require the EQUIPMENT_LEVEL component, find it.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.equipment;

import com.mitetra.aliveandwell.equipment.EquipmentCategory;
import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import com.mitetra.aliveandwell.registry.ModComponents;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在 Player 每次服务端 tick 时为需要经验的装备自动附加初始数据。
 */
@Mixin(Player.class)
public abstract class EquipmentEnableMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void aliveandwell$autoEnable(CallbackInfo ci) {
        Player player = (Player)(Object)this;
        // Client-side copies are skipped so that this hook sets the component only on the server's
        // stacks.
        if (player.level().isClientSide()) return; // 服务端执行
        // 遍历主背包
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            aliveandwell$enable(stack);
        }
        // 盔甲与副手
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            aliveandwell$enable(player.getItemBySlot(slot));
        }
        aliveandwell$enable(player.getOffhandItem());
    }

    private void aliveandwell$enable(ItemStack stack) {
        if (stack.isEmpty()) return;
        EquipmentCategory category = EquipmentCategory.of(stack);
        // A null category means the stack is not equipment and receives nothing.
        if (category == null) return;
        // Existing data is left alone, so accumulated experience is not reset on later ticks.
        if (!stack.has(ModComponents.EQUIPMENT_LEVEL)) {
            stack.set(ModComponents.EQUIPMENT_LEVEL, EquipmentLevelData.INITIAL);
        }
    }
}
