// Stand-in for Minecraft's FlowingFluid: a source/flowing fluid pair.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private static final Direction[] SPREAD = {Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
    private final FlowingFluid source;
    private final FlowingFluid flowing;
    private final int tickDelay;
    private final Supplier<Block> block;
    private final Supplier<Item> bucket;
    private final Supplier<SoundEvent> pickupSound;

    public FlowingFluid(int tickDelay, Supplier<Block> block, Supplier<Item> bucket, Supplier<SoundEvent> pickupSound) {
        this.source = this;
        this.tickDelay = tickDelay;
        this.block = block;
        this.bucket = bucket;
        this.pickupSound = pickupSound;
        this.flowing = new FlowingFluid(this);
    }

    private FlowingFluid(FlowingFluid source) {
        this.source = source;
        this.flowing = this;
        this.tickDelay = source.tickDelay;
        this.block = source.block;
        this.bucket = source.bucket;
        this.pickupSound = source.pickupSound;
    }

    public Fluid getSource() { return source; }

    public Fluid getFlowing() { return flowing; }

    public FluidState getSource(boolean falling) { return new FluidState(source, 8, falling); }

    public FluidState getFlowing(int amount, boolean falling) { return new FluidState(flowing, amount, falling); }

    @Override
    public FluidState defaultFluidState() { return this == source ? getSource(false) : getFlowing(8, false); }

    @Override
    public boolean isSame(Fluid other) { return other == source || other == flowing; }

    @Override
    public Item getBucket() { return bucket.get(); }

    public SoundEvent getPickupSound() { return pickupSound.get(); }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        // Every falling state maps to level 8 here; Minecraft adds 8 to the flowing level, so a
        // falling amount of 7 gives 9 there.
        int level = state.isSource() ? 0 : state.isFalling() ? 8 : 8 - state.getAmount();
        return block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, level);
    }

    @Override
    public int getTickDelay() { return tickDelay; }

    @Override
    public void tick(Level level, BlockPos pos, FluidState state) {
        // Only a source spreads, one block down as falling amount 8 and one block sideways at
        // amount 7; flowing blocks here never spread further, while Minecraft's keep spreading and
        // lose amount with each block.
        if (state.isSource()) {
            for (Direction dir : SPREAD) {
                BlockPos next = pos.relative(dir);
                BlockState there = level.getBlockState(next);
                if (there.getFluidState().isEmpty() && there.canBeReplaced(this)) {
                    FluidState spread = dir == Direction.DOWN ? getFlowing(8, true) : getFlowing(7, false);
                    level.setBlock(next, spread.createLegacyBlock(), Block.UPDATE_ALL);
                }
            }
        } else if (!isFed(level, pos)) {
            level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private boolean isFed(Level level, BlockPos pos) {
        if (isSame(level.getFluidState(pos.above()).getType())) return true;
        for (Direction dir : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            FluidState side = level.getFluidState(pos.relative(dir));
            if (side.isSource() && isSame(side.getType())) return true;
        }
        return false;
    }
}
