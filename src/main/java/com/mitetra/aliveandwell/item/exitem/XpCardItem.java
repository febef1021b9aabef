package com.mitetra.aliveandwell.item.exitem;

import com.mitetra.aliveandwell.registry.ModComponents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stores experience points in {@link ModComponents#XP_STORED}: a use moves up to perUse of the
 * player's points into the card (never past capacity); a use while sneaking gives up to perUse
 * stored points back. Points follow the mod's curve, where level L needs 10 * (L + 1) points.
 */
public class XpCardItem extends Item {
    private final int capacity;
    private final int perUse;

    public XpCardItem(int capacity, int perUse, Item.Properties properties) {
        super(properties);
        this.capacity = capacity;
        this.perUse = perUse;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The server moves the points; the client only reports the use.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack stack = player.getItemInHand(hand);
        Integer storedValue = stack.get(ModComponents.XP_STORED);
        int stored = storedValue == null ? 0 : storedValue;
        int points = totalPoints(player);

        int moved = player.isShiftKeyDown()
                ? -Math.min(perUse, stored)
                : Math.min(perUse, Math.min(points, capacity - stored));
        if (moved == 0) return InteractionResult.PASS;

        stack.set(ModComponents.XP_STORED, stored + moved);
        setTotalPoints(player, points - moved);
        return InteractionResult.SUCCESS;
    }

    /**
     * Same sum as the player's total rebuilt each tick, 5L² + 5L + progress * 10 * (L + 1), with
     * the progress part rounded so a float just below a whole point does not lose it.
     */
    private static int totalPoints(Player player) {
        int lvl = player.experienceLevel;
        return 5 * lvl * lvl + 5 * lvl + Math.round(player.experienceProgress * 10 * (lvl + 1));
    }

    /** Rebuilds level and progress from a point total, as the enchanting table does. */
    private static void setTotalPoints(Player player, int total) {
        int rest = Math.max(0, total);
        player.totalExperience = rest;
        player.experienceLevel = 0;
        int nextLevelExp = 10;
        while (rest >= nextLevelExp) {
            rest -= nextLevelExp;
            player.experienceLevel++;
            nextLevelExp = 10 * (player.experienceLevel + 1);
        }
        player.experienceProgress = (float) rest / nextLevelExp;
    }
}
