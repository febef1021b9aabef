// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.redstone.Orientation;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    /**
     * Any block whose state holds a fluid schedules a tick for it on placement here, whereas
     * Minecraft's base onPlace is empty and leaves that to individual blocks.
     */
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        scheduleFluidTick(state, level, pos);
    }

    /**
     * This also schedules the fluid tick on every neighbour change, whereas Minecraft's base
     * neighborChanged does nothing.
     */
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   Orientation orientation, boolean movedByPiston) {
        scheduleFluidTick(state, level, pos);
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!newState.is(state.getBlock())) {
            level.removeBlockEntity(pos);
        }
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    private static void scheduleFluidTick(BlockState state, Level level, BlockPos pos) {
        FluidState fluid = state.getFluidState();
        if (!fluid.isEmpty()) {
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay());
        }
    }

    public static class Properties {
        ResourceKey<Block> id;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        SoundType soundType = SoundType.STONE;
        boolean isAir;
        boolean solid = true;
        boolean replaceable;
        boolean canOcclude = true;

        private Properties() {}

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        public ResourceKey<Block> id() { return id; }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }

        public Properties instabreak() { return strength(0.0F); }

        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }

        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties noOcclusion() { this.canOcclude = false; return this; }

        public Properties noCollission() { this.solid = false; this.canOcclude = false; return this; }

        public Properties replaceable() { this.replaceable = true; return this; }

        public Properties air() { this.isAir = true; this.solid = false; this.replaceable = true; this.canOcclude = false; return this; }

        public Properties liquid() { this.solid = false; this.replaceable = true; this.canOcclude = false; return this; }

        public boolean canOcclude() { return canOcclude; }
    }
}
