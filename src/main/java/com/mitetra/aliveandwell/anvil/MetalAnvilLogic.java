package com.mitetra.aliveandwell.anvil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Anvil-use logic: applies durability/stage/break changes and fires the standard use event.
 */
public final class MetalAnvilLogic {
    private MetalAnvilLogic() {}

    /** Standard level event 1030 — plays vanilla's anvil-use sound at the block. */
    public static final int EVENT_USED = 1030;
    /** Standard level event 1029 — plays vanilla's anvil-break sound. */
    public static final int EVENT_DESTROYED = 1029;

    public static void onAnvilUsed(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        AnvilTier tier = AnvilTier.ofBlock(state.getBlock());
        if (tier == null) return;

        BlockEntity be = level.getBlockEntity(pos);
        // An anvil without a MetalAnvilBlockEntity is left unchanged and plays no sound.
        if (!(be instanceof MetalAnvilBlockEntity anvil)) return;

        int damage = anvil.getDamage() + 1;
        // The use that reaches durability removes the block instead of storing the count. For
        // example, an IRON anvil breaks on its 64th use.
        if (damage >= tier.durability) {
            level.removeBlock(pos, false);
            level.levelEvent(EVENT_DESTROYED, pos, 0);
            return;
        }
        // The count is stored before any block swap, so applyStage can pass it on to a replacement
        // block entity.
        anvil.setDamage(damage);

        // Only content anvils have our DAMAGE state property; a vanilla anvil swaps block ids
        // between the three vanilla anvil blocks.
        AnvilDamageStage stage = tier.stageFor(damage);
        applyStage(level, pos, state, stage, damage);

        level.levelEvent(EVENT_USED, pos, 0);
    }

    private static void applyStage(Level level, BlockPos pos, BlockState state, AnvilDamageStage stage, int damage) {
        if (state.getBlock() instanceof MetalAnvilBlock) {
            // The block is written only when the stage actually changes, which skips redundant
            // client updates.
            if (state.getValue(MetalAnvilBlock.DAMAGE) != stage) {
                level.setBlock(pos, state.setValue(MetalAnvilBlock.DAMAGE, stage), Block.UPDATE_CLIENTS);
            }
            return;
        }
        // Vanilla anvil block — we don't own its DAMAGE state, so swap to the matching vanilla anvil block.
        Block target = switch (stage) {
            case NORMAL -> Blocks.ANVIL;
            case CHIPPED -> Blocks.CHIPPED_ANVIL;
            case DAMAGED -> Blocks.DAMAGED_ANVIL;
        };
        if (state.getBlock() != target) {
            // The new vanilla block is given the old facing so the anvil keeps its orientation.
            BlockState newState = target.defaultBlockState().setValue(AnvilBlock.FACING, state.getValue(AnvilBlock.FACING));
            level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
            // Swapping blocks can replace the block entity, so the count is stored again on
            // whatever is there now.
            if (level.getBlockEntity(pos) instanceof MetalAnvilBlockEntity newAnvil) {
                newAnvil.setDamage(damage);
            }
        }
    }
}
