// Stand-in for Minecraft's BaseFireBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Vanilla lights a framed portal here; this stub just queues the spot above obsidian.
        if (!oldState.is(state.getBlock()) && isOverworldOrNether(level)
                && level.getBlockState(pos.below()).is(Blocks.OBSIDIAN)) {
            level.portalLightAttempts.add(pos);
        }
    }

    private static boolean isOverworldOrNether(Level level) {
        return level.dimension() == Level.OVERWORLD || level.dimension() == Level.NETHER;
    }
}
