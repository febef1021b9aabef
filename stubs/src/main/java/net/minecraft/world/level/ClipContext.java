// Stand-in for Minecraft's ClipContext: a ray segment plus what counts as a hit.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public Block getBlock() { return block; }

    public Fluid getFluid() { return fluid; }

    public Entity getEntity() { return entity; }

    public enum Block {
        COLLIDER,

        OUTLINE;

        /**
         * A yes/no test on state flags, where Minecraft's enum yields a collision or outline shape
         * to clip against.
         */
        public boolean hits(BlockState state) {
            if (this == COLLIDER) return state.isSolid();
            return !state.isAir() && !(state.getBlock() instanceof LiquidBlock);
        }
    }

    public enum Fluid {
        /**
         * No WATER mode, unlike Minecraft.
         */
        NONE, SOURCE_ONLY, ANY;

        public boolean canPick(FluidState state) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.isSource();
                case ANY -> !state.isEmpty();
            };
        }
    }
}
