/*
 * Enforces a configured death limit on server players and announces their death tally. Every tick,
 * the player's death statistic is checked. At or above the limit, the player is moved to spectator
 * and tagged; once the count is below the limit again, a tagged spectator is returned to survival.
 * On death, every online player gets a message with the count and the limit, and an unnamed reborn
 * stone in the offhand is consumed. Every 100 ticks, the global end-entry requirements are also
 * synced for the player.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.item.RebornStone;
import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.CanJoinEnd;
import com.mitetra.aliveandwell.util.CustomTagUtil;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void aliveandwell$tickDeathLimit(CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;

        // Every 100 ticks, which is 5 seconds at 20 ticks per second. This runs before the limit
        // checks, so it still happens for creative players or when the limit is off.
        if (player.tickCount % 100 == 0) {
            CanJoinEnd.syncGlobalRequirements(player);
        }

        // A limit of zero or less disables the limit, and creative players are exempt.
        if (CommonConfig.deathCount <= 0 || player.isCreative()) {
            return;
        }

        int deathCount = player.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
        if (deathCount >= CommonConfig.deathCount) {
            // The tag marks spectator mode as imposed by the limit, so only such players are
            // switched back later; a player already in spectator is left untagged.
            if (!player.isSpectator()) {
                CustomTagUtil.addEntityTag(player, CustomTagUtil.DEATH_LIMIT_SPECTATOR);
                player.setGameMode(GameType.SPECTATOR);
            }
            return;
        }

        // Reached only when the count is below the limit, for example 2 deaths with a limit of 3.
        // A spectator without the tag stays in spectator.
        if (player.isSpectator() && CustomTagUtil.hasEntityTag(player, CustomTagUtil.DEATH_LIMIT_SPECTATOR)) {
            CustomTagUtil.removeEntityTag(player, CustomTagUtil.DEATH_LIMIT_SPECTATOR);
            player.setGameMode(GameType.SURVIVAL);
        }
    }

    @Inject(method = "die", at = @At("TAIL"))
    private void aliveandwell$broadcastDeathCount(DamageSource damageSource, CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        // With the limit off, no message is sent and the offhand stone is not consumed either.
        if (CommonConfig.deathCount <= 0) {
            return;
        }

        int deathCount = player.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
        // The message is the name, the lost text, the count in red, a slash, the limit in yellow,
        // then the count text, giving for example 2/3 in the middle.
        Component message = Component.literal("")
                .append(player.getDisplayName())
                .append(Component.translatable("aliveandwell.deathcount.lost").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(deathCount)).withStyle(ChatFormatting.RED))
                .append(Component.literal("/").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(CommonConfig.deathCount)).withStyle(ChatFormatting.YELLOW))
                .append(Component.translatable("aliveandwell.deathcount.count").withStyle(ChatFormatting.GRAY));

        for (ServerPlayer recipient : player.level().getServer().getPlayerList().getPlayers()) {
            recipient.sendSystemMessage(message);
        }

        ItemStack offhand = player.getOffhandItem();
        // A stone with a custom name is skipped. The dying player is passed as both the first and
        // second argument to consumeFor.
        if (offhand.is(ItemInit.REBORN_STONE) && !offhand.has(DataComponents.CUSTOM_NAME)) {
            RebornStone.consumeFor(player, player, offhand);
        }
    }
}
