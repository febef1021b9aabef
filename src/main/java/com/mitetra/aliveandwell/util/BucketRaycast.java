package com.mitetra.aliveandwell.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The block a player looks at within their block reach, fluids treated per the given mode. */
public final class BucketRaycast {
    private BucketRaycast() {}

    /** Never null: a miss comes back as a hit result of type MISS. */
    public static BlockHitResult raycast(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluidMode, player));
    }
}
