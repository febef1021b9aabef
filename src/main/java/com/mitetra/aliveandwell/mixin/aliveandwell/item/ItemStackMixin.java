/*
 * Intercepts the player form of ItemStack.hurtAndBreak. When fragile equipment would take positive
 * damage from a player without infinite materials, one item is removed and onBroken gets a copy of
 * the stack as it was. Vanilla damage handling is then skipped.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.item;

import com.mitetra.aliveandwell.util.CustomTagUtil;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * fragile_equipment 物品在 hurtAndBreak 时直接销毁（每次使用消耗 1 个）。
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Shadow public abstract void shrink(int count);

    @Shadow public abstract ItemStack copy();

    @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"), cancellable = true)
    private void aliveandwell$breakFragileEquipment(int damage, ServerLevel level, ServerPlayer player,
                                                     Consumer<ItemStack> onBroken, CallbackInfo ci) {
        ItemStack self = (ItemStack)(Object)this;
        // Zero or negative damage and a null player keep vanilla behaviour.
        if (damage <= 0 || player == null) return;
        if (player.hasInfiniteMaterials()) return;

        if (CustomTagUtil.isFragileEquipment(self)) {
            // The copy comes before shrink, since shrinking a one-item stack leaves it empty; a
            // stack of 2 becomes 1.
            ItemStack brokenCopy = self.copy();
            self.shrink(1);
            if (onBroken != null) {
                onBroken.accept(brokenCopy);
            }
            // Cancelling keeps vanilla from also reducing durability on the remaining items.
            ci.cancel();
        }
    }
}
