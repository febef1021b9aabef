/*
 * Provides an item that removes one recorded death from a player's death statistic. use acts on
 * the server only. It targets the user, or, if the stack has a custom name, the online player with
 * that name, and then calls consumeFor. consumeFor subtracts one death, consumes one stone and
 * reports how many of the configured deaths the target has left. consumeFor is public and
 * re-checks the item and death count itself, so it can also be called directly with any source and
 * target.
 */
package com.mitetra.aliveandwell.item;

import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class RebornStone extends Item {

    public RebornStone(Properties pProperties) {
        super(pProperties);
    }

    public InteractionResult use(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.getItemInHand(pHand);
        if (pLevel instanceof ServerLevel && pPlayer instanceof ServerPlayer selfPlayer) {
            // By default the stone applies to the user.
            ServerPlayer target = selfPlayer;
            String targetName = null;

            // Renaming the stone to a player's name redirects it to that player. The lookup only
            // finds players currently online, so an offline or misspelt name yields null.
            if (stack.has(DataComponents.CUSTOM_NAME)) {
                targetName = stack.getHoverName().getString();
                target = selfPlayer.level().getServer().getPlayerList().getPlayerByName(targetName);
            }

            if (target == null) {
                // targetName is never null here, since target can only be null after the named
                // lookup.
                selfPlayer.sendSystemMessage(Component.translatable("aliveandwell.reborn.target_missing", targetName).withStyle(ChatFormatting.RED));
                return InteractionResult.PASS;
            }

            int deaths = target.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
            // Players with no recorded deaths are refused before any stone is consumed.
            if (deaths <= 0) {
                selfPlayer.sendSystemMessage(Component.translatable("aliveandwell.reborn.no_deaths").withStyle(ChatFormatting.RED));
                return InteractionResult.PASS;
            }

            consumeFor(selfPlayer, target, stack);
            return InteractionResult.SUCCESS;
        }

        // The client side does nothing and reports SUCCESS; all effects come from the server
        // branch above.
        return InteractionResult.SUCCESS;
    }

    /**
     * Reduces one death on {@code target}, consuming one {@code stack} when {@code source} used it.
     * Self-use sends one message to the source; gifting sends messages to both players.
     */
    public static boolean consumeFor(ServerPlayer source, ServerPlayer target, ItemStack stack) {
        // Guards direct callers that pass some other item.
        if (!stack.is(ItemInit.REBORN_STONE)) return false;

        int deaths = target.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
        if (deaths <= 0) {
            source.sendSystemMessage(Component.translatable("aliveandwell.reborn.no_deaths").withStyle(ChatFormatting.RED));
            return false;
        }

        // Awarding -1 lowers the target's death counter by one.
        target.awardStat(Stats.DEATHS, -1);
        stack.consume(1, source);

        // The value shown is the configured maximum minus the deaths remaining after this use.
        // Example: with deathCount 5 and 3 deaths before use, deaths - 1 = 2, so 5 - 2 = 3 is
        // shown.
        int remaining = CommonConfig.deathCount - Math.max(0, deaths - 1);
        Component remainingComponent = Component.literal(String.valueOf(remaining)).withStyle(ChatFormatting.YELLOW);
        Component maxComponent = Component.literal(String.valueOf(CommonConfig.deathCount)).withStyle(ChatFormatting.GOLD);

        // This is a reference comparison, so only the very same player object counts as self-use.
        if (target == source) {
            source.sendSystemMessage(Component.translatable("aliveandwell.reborn.self", remainingComponent, maxComponent).withStyle(ChatFormatting.GREEN));
        } else {
            source.sendSystemMessage(Component.translatable("aliveandwell.reborn.used_on", target.getDisplayName(), remainingComponent, maxComponent).withStyle(ChatFormatting.GREEN));
            target.sendSystemMessage(Component.translatable("aliveandwell.reborn.received", source.getDisplayName(), remainingComponent, maxComponent).withStyle(ChatFormatting.GREEN));
        }

        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        tooltipAdder.accept(Component.translatable("item.aliveandwell.reborn_stone.tooltip_0"));
        tooltipAdder.accept(Component.translatable("item.aliveandwell.reborn_stone.tooltip_1"));
        tooltipAdder.accept(Component.translatable("item.aliveandwell.reborn_stone.tooltip_2"));
    }
}
