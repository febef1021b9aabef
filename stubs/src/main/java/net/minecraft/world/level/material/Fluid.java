// Stand-in for Minecraft's Fluid: a fluid type.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public abstract FluidState defaultFluidState();

    public boolean isSame(Fluid other) { return other == this; }

    public abstract Item getBucket();

    public abstract BlockState createLegacyBlock(FluidState state);

    public abstract int getTickDelay();

    public abstract void tick(Level level, BlockPos pos, FluidState state);

    public boolean isEmpty() { return false; }
}
