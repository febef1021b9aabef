/*
 * Rewards the leveled main-hand tool with experience each time the player breaks a block. It then
 * may grant Haste and, for blocks whose registry path ends in _ore, drop one extra copy of the
 * block's item.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.equipment;

import com.mitetra.aliveandwell.equipment.EquipmentCategory;
import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import com.mitetra.aliveandwell.equipment.EquipmentLogic;
import com.mitetra.aliveandwell.registry.ModComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 工具挖掘经验与能力增强的 Mixin。
 * 通过包裹 ServerPlayerGameMode#destroyBlock：
 *  - HEAD 保存被破坏前的 BlockState；
 *  - RETURN 若成功破坏，基于保存的状态执行经验与能力判定（避免方块被移除后再取状态造成空气问题）。
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class EquipmentMiningMixin {

    @Shadow protected ServerPlayer player;

    /**
     * Set at HEAD and read at RETURN of the same destroyBlock call. A failed break leaves it set
     * until the next HEAD overwrites it.
     */
    @Unique
    private BlockState aliveandwell$minedState;

    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void aliveandwell$beforeDestroy(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // 记录被破坏前的方块状态，供 RETURN 安全读取
        aliveandwell$minedState = player.level().getBlockState(pos);
    }

    @Inject(method = "destroyBlock", at = @At("RETURN"))
    private void aliveandwell$afterDestroy(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // A false result means the block was not broken, so nothing is rewarded.
        if (!cir.getReturnValueZ()) return; // 未成功破坏
        BlockState state = aliveandwell$minedState;
        if (state == null) return;
        aliveandwell$minedState = null; // 释放引用
        ItemStack tool = player.getMainHandItem();
        if (EquipmentCategory.of(tool) != EquipmentCategory.TOOL) return;
        if (!tool.has(ModComponents.EQUIPMENT_LEVEL)) return;
        EquipmentLevelData data = EquipmentLogic.get(tool);
        // 计算基础经验量：以方块硬度为基础
        float hardness = state.getDestroySpeed(player.level(), pos);
        // Unbreakable blocks report a negative hardness, clamped to 0. For example, hardness 1.5
        // gives base 2 and hardness 50 gives 51.
        if (hardness < 0) hardness = 0;
        int base = 1 + (int)hardness;
        // 洞察增加经验
        int insightLevel = data.abilityLevel("INSIGHT");
        if (insightLevel > 0) {
            // Each Insight level adds 15 percent, truncated, e.g. base 10 at level 2 becomes 13.
            base = (int)(base * (1 + 0.15 * insightLevel));
        }
        EquipmentLogic.addExperience(player, tool, base);
        boolean isOre = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().endsWith("_ore");
        // 能力：急速、时运
        RandomSource r = player.getRandom();
        int level;
        level = data.abilityLevel("HASTE");
        if (level > 0) {
            // Levels 1 and 2 give 1 in 3, levels 3 and 4 give 1 in 2, and level 5 and up always
            // fire. The amplifier is level/2 capped at 2.
            if (r.nextInt(Math.max(1, (int)(4 - level / 2.0))) == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.HASTE, 30 + 20 * level, Math.min(2, level / 2)));
            }
        }
        level = data.abilityLevel("FORTUNE");
        if (level > 0) {
            // Level 1 gives a 1 in 4 chance, level 6 gives 1 in 2, and level 7 and up always fire.
            // Non-ore blocks never qualify.
            if (isOre && r.nextInt(Math.max(1, (int)(5 - level / 2.0))) == 0) {
                // The extra drop is the block's own item form, spawned at the block centre, and
                // blocks with no item form are skipped.
                Item dropItem = state.getBlock().asItem();
                if (dropItem != Items.AIR) {
                    ItemEntity ent = new ItemEntity(player.level(), pos.getX()+0.5, pos.getY()+0.5, pos.getZ()+0.5, new ItemStack(dropItem));
                    ent.setDefaultPickUpDelay();
                    player.level().addFreshEntity(ent);
                }
            }
        }
    }

}
