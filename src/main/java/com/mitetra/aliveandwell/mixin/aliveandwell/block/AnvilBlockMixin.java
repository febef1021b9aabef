/*
 * Makes AnvilBlock implement EntityBlock so each anvil placed in the world gets a
 * MetalAnvilBlockEntity at its position.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.block;

import com.mitetra.aliveandwell.anvil.MetalAnvilBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(AnvilBlock.class)
public class AnvilBlockMixin implements EntityBlock {
    @Nullable @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Position and state are passed straight to the new entity.
        return new MetalAnvilBlockEntity(blockPos, blockState);
    }
}
