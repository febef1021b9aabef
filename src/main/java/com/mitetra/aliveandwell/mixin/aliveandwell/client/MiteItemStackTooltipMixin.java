/*
 * Adds a grey line showing how many times a stack has been merged in an anvil to its tooltip. The
 * count is read from the aliveandwell_merge_count integer in the stack's custom data component.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class MiteItemStackTooltipMixin {

    @Inject(at = @At("RETURN"), method = "getTooltipLines")
    private void onGetTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag, CallbackInfoReturnable<List<Component>> cir) {
        ItemStack self = (ItemStack) (Object) this;
        CustomData customData = self.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            // copyTag returns a copy, so reading from it leaves the stack's stored data untouched.
            CompoundTag tag = customData.copyTag();
            // A missing key yields 0, and 0 adds no line. Otherwise the count is always shown out
            // of 3, for example 2/3.
            int count = tag.getInt("aliveandwell_merge_count").orElse(0);
            if (count > 0) {
                List<Component> tooltip = cir.getReturnValue();
                tooltip.add(Component.literal("铁砧合并次数: " + count + "/3").withStyle(ChatFormatting.GRAY));
            }
        }
    }
}
