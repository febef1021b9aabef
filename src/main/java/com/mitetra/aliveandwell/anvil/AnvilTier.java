package com.mitetra.aliveandwell.anvil;

import com.mitetra.aliveandwell.registry.BlockInit;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The four metal anvil blocks, each tied to a {@link AnvilMetal} for uses and largest repairable material. */
public enum AnvilTier {
    COPPER(AnvilMetal.COPPER, 32, AnvilMetal.COPPER),
    IRON(AnvilMetal.IRON, 64, AnvilMetal.WUJIN),
    MITHRIL(AnvilMetal.MITHRIL, 512, AnvilMetal.MITHRIL),
    ADAMANTIUM(AnvilMetal.ADAMANTIUM, 2048, AnvilMetal.NETHERITE);

    public final AnvilMetal metal;
    public final int durability;
    public final AnvilMetal maxRepair;

    AnvilTier(AnvilMetal metal, int durability, AnvilMetal maxRepair) {
        this.metal = metal;
        this.durability = durability;
        this.maxRepair = maxRepair;
    }

    /**
     * A null metal can be repaired only on the ADAMANTIUM tier. Any other metal passes when its
     * level is no higher than this tier's maxRepair.
     */
    public boolean canRepair(AnvilMetal metal) {
        if (metal == null) return this == ADAMANTIUM;
        return metal.level <= maxRepair.level;
    }

    /**
     * Thresholds use integer division. For example, IRON (64) is NORMAL for 0–20, CHIPPED for
     * 21–41 and DAMAGED from 42 on.
     */
    public AnvilDamageStage stageFor(int damage) {
        if (damage < durability / 3) return AnvilDamageStage.NORMAL;
        if (damage < durability * 2 / 3) return AnvilDamageStage.CHIPPED;
        return AnvilDamageStage.DAMAGED;
    }

    /** Maps either a vanilla anvil block (treated as iron-tier) or a metal anvil block to its tier, or null. */
    public static AnvilTier ofBlock(Block block) {
        // All three vanilla anvil blocks count as IRON, so they share that tier's durability and
        // repair limit.
        if (block == Blocks.ANVIL || block == Blocks.CHIPPED_ANVIL || block == Blocks.DAMAGED_ANVIL) {
            return IRON;
        }
        if (block == BlockInit.COPPER_ANVIL) return COPPER;
        if (block == BlockInit.IRON_ANVIL) return IRON;
        if (block == BlockInit.MITHRIL_ANVIL) return MITHRIL;
        if (block == BlockInit.ADAMANTIUM_ANVIL) return ADAMANTIUM;
        return null;
    }
}
