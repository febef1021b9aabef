// Stand-in for Minecraft's EmptyFluid: "no fluid"; its block form is air.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyFluid extends Fluid {
    private final FluidState state = new FluidState(this, 0, false);

    @Override
    public FluidState defaultFluidState() { return state; }

    @Override
    public Item getBucket() { return Items.AIR; }

    @Override
    public BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }

    @Override
    public int getTickDelay() { return 0; }

    @Override
    public void tick(Level level, BlockPos pos, FluidState state) {
    }

    @Override
    public boolean isEmpty() { return true; }
}
