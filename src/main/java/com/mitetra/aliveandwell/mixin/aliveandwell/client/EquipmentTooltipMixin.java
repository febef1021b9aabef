/*
 * Appends equipment lines to an item's tooltip when the stack carries the EQUIPMENT_LEVEL
 * component: a level line, an experience line, and then either the abilities it has or a hint,
 * depending on whether Shift is held. Stacks without the component are left unchanged. The lines
 * are added to the list the vanilla method returns, after its own lines.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.equipment.EquipmentAbility;
import com.mitetra.aliveandwell.equipment.EquipmentCategory;
import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import com.mitetra.aliveandwell.equipment.EquipmentLogic;
import com.mitetra.aliveandwell.registry.ModComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class EquipmentTooltipMixin {

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void aliveandwell$equipmentTooltip(Item.TooltipContext context, Player player, TooltipFlag flag, CallbackInfoReturnable<List<Component>> cir) {
        ItemStack self = (ItemStack) (Object) this;
        EquipmentLevelData data = self.get(ModComponents.EQUIPMENT_LEVEL);
        if (data == null) {
            return;
        }

        List<Component> list = cir.getReturnValue();
        int level = data.level();
        // At stored level 25 or above, both the level and experience lines show the max marker
        // instead of numbers.
        boolean maxed = level >= 25;
        EquipmentCategory category = EquipmentCategory.of(self);

        if (maxed) {
            list.add(Component.translatable("aliveandwell.equipment.level_word").append(Component.literal(": ")).append(Component.translatable("aliveandwell.equipment.max").withStyle(ChatFormatting.RED)));
        } else {
            // The stored level is shown one lower, so a stored 1 displays as 0. The white colour
            // code is inserted as text into the literal.
            list.add(Component.translatable("aliveandwell.equipment.level_word").append(Component.literal(": " + ChatFormatting.WHITE + (level - 1))));
        }

        if (maxed) {
            list.add(Component.translatable("aliveandwell.equipment.exp_word").append(Component.literal(": ")).append(Component.translatable("aliveandwell.equipment.max")));
        } else {
            // The experience limit comes from EquipmentLogic for this category and the stored
            // level, not the displayed one.
            list.add(Component.translatable("aliveandwell.equipment.exp_word").append(Component.literal(": " + data.experience() + " / " + EquipmentLogic.getMaxLevelExp(category, level))));
        }

        // With no category, no abilities can be looked up, so the level and experience lines are
        // all that show.
        if (category == null) {
            return;
        }

        // The Shift state is read each time the tooltip lines are built.
        if (Minecraft.getInstance().hasShiftDown()) {
            list.add(Component.translatable("aliveandwell.equipment.abilities").withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));

            for (EquipmentAbility ability : EquipmentAbility.byCategory(category)) {
                int abilityLevel = data.abilityLevel(ability.name());
                // Abilities at level 0 or below are skipped, so only those the item has are
                // listed, each prefixed with a dash.
                if (abilityLevel > 0) {
                    list.add(Component.literal("-").append(ability.displayName(abilityLevel)));
                }
            }
        } else {
            list.add(Component.translatable("aliveandwell.equipment.abilities_hint").withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        }
    }
}
