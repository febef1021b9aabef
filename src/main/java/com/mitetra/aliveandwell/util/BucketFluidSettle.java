package com.mitetra.aliveandwell.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/**
 * Fluid poured from a bucket in survival does not stay: SETTLE_DELAY ticks after it was placed,
 * a source still there turns into flowing fluid and drains away. Server side only.
 */
public final class BucketFluidSettle {
    private BucketFluidSettle() {}

    public static final int SETTLE_DELAY = 100;

    private record Pending(ServerLevel level, BlockPos pos, Fluid fluid, long dueTick) {}

    private static final List<Pending> PENDING = new ArrayList<>();

    public static void registerSettle(Level level, BlockPos pos, Fluid fluid) {
        if (level instanceof ServerLevel serverLevel && fluid instanceof FlowingFluid) {
            PENDING.add(new Pending(serverLevel, pos, fluid, serverLevel.getGameTime() + SETTLE_DELAY));
        }
    }

    /** Hooked to the end of every server tick. */
    public static void tick(MinecraftServer server) {
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            if (p.level().getServer() != server) {
                // Left over from a server that has stopped.
                it.remove();
                continue;
            }
            if (p.level().getGameTime() < p.dueTick()) continue;
            it.remove();
            // Only a source of the same fluid is turned; anything placed since is left alone.
            if (p.level().getFluidState(p.pos()).getType() == p.fluid()) {
                FlowingFluid fluid = (FlowingFluid) p.fluid();
                p.level().setBlock(p.pos(), fluid.getFlowing(7, false).createLegacyBlock(), 11);
            }
        }
    }
}
