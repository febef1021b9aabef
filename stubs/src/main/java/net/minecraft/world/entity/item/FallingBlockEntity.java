// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.AIR.defaultBlockState();

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityTypes.FALLING_BLOCK, level);
        entity.blockState = state;
        if (level.getBlockState(pos).equals(state)) level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        BlockPos landing = pos;
        // Finds the landing spot and places the block at once, then discards the entity. Minecraft
        // spawns the entity and lets it fall over later ticks.
        while (landing.getY() > level.getMinY()) {
            BlockState below = level.getBlockState(landing.below());
            if (!below.isAir() && below.isSolid()) break;
            landing = landing.below();
        }
        entity.setPos(landing.getX() + 0.5, landing.getY(), landing.getZ() + 0.5);
        if (landing.getY() > level.getMinY()) level.setBlock(landing, state, 3);
        entity.discard();
        return entity;
    }
}
