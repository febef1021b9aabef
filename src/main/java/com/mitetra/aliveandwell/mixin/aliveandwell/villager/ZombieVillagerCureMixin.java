/*
 * Intercepts player interaction with a zombie villager on the server. While villager unlocking is
 * required and not yet reached, a golden or enchanted golden apple is refused with a translated
 * message and a FAIL result, and other items fall through to vanilla handling. Once unlocked, an
 * enchanted golden apple on a weakened zombie villager that is not already converting consumes one
 * apple and starts a cure that finishes almost at once. Ordinary golden apples keep the vanilla
 * cure.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.villager;

import com.mitetra.aliveandwell.util.AliveGameState;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 限制僵尸村民转治愈：未达到门槛时，禁止通过金苹果（及附魔金苹果）治愈。
 */
@Mixin(ZombieVillager.class)
public abstract class ZombieVillagerCureMixin {
    @Shadow private int villagerConversionTime;

    @Shadow
    protected abstract void startConverting(UUID playerId, int delay);

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void alive$blockCure(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        ZombieVillager self = (ZombieVillager) (Object) this;
        // Returning on the client keeps the message, item use and conversion on the server side
        // only.
        if (self.level().isClientSide()) return;

        ItemStack stack = player.getItemInHand(hand);
        boolean goldenApple = stack.is(Items.GOLDEN_APPLE) || stack.is(Items.ENCHANTED_GOLDEN_APPLE);

        if (CommonConfig.villagerRequireNether && !AliveGameState.villagerUnlocked()) {
            if (goldenApple) {
                player.sendSystemMessage(Component.translatable("aliveandwell.villager.locked"));
                cir.setReturnValue(InteractionResult.FAIL);
            }
            return;
        }

        // 附魔金苹果：几乎立即完成转化；普通金苹果仍走原版流程
        if (stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
            if (self.hasEffect(MobEffects.WEAKNESS) && !self.isConverting()) {
                stack.shrink(1);
                this.startConverting(player.getUUID(), 1); // <-- 缩短读条（单位：tick）
                // The shadowed countdown is overwritten after startConverting, so whatever value
                // that call stored is replaced by 1.
                this.villagerConversionTime = 1;           // <-- 立即可结束转换（下一 tick）
                cir.setReturnValue(InteractionResult.CONSUME);
            }
        }
    }
}
