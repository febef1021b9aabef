/*
 * Gives dirt, coarse dirt, red sand, soul sand and soul soil sand-like gravity, on the server
 * only. Both hooks into BlockBehaviour run the same test. If the block is one of these and the
 * block below is air or not solid, the position is cleared and a falling block entity is spawned
 * from the state. onPlace handles blocks as they are placed, and neighborChanged handles support
 * that is removed later.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockBehaviour.class)
public abstract class GravityBlockMixin {

    @Inject(method = "onPlace", at = @At("TAIL"))
    private void onGravityPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston, CallbackInfo ci) {
        // Client-side levels are skipped so only the server creates falling entities.
        if (level.isClientSide()) {
            return;
        }

        if (isGravityBlock(state) && canFallThrough(level.getBlockState(pos.below()))) {
            // The position is cleared before the entity is spawned from the saved state. UPDATE_ALL
            // also notifies neighbours, so a listed block resting on this one checks again and can
            // fall in turn.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            FallingBlockEntity.fall(level, pos, state);
        }
    }

    /**
     * Injected at HEAD, so the block starts falling before the vanilla neighbour handling runs.
     */
    @Inject(method = "neighborChanged", at = @At("HEAD"))
    private void onGravityNeighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                          Orientation orientation, boolean movedByPiston, CallbackInfo ci) {
        if (level.isClientSide()) {
            return;
        }

        if (isGravityBlock(state) && canFallThrough(level.getBlockState(pos.below()))) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            FallingBlockEntity.fall(level, pos, state);
        }
    }

    private boolean isGravityBlock(BlockState state) {
        return state.is(Blocks.DIRT)
                || state.is(Blocks.COARSE_DIRT)
                || state.is(Blocks.RED_SAND)
                || state.is(Blocks.SOUL_SAND)
                || state.is(Blocks.SOUL_SOIL);
    }

    private boolean canFallThrough(BlockState belowState) {
        // A block below that is not solid counts as open space, so the block falls through it as
        // it would through air.
        return belowState.isAir() || !belowState.isSolid();
    }
}
