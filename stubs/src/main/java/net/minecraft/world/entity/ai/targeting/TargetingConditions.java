// Stand-in for Minecraft's TargetingConditions: only its Selector.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Only the Selector exists here, with no targeting checks.
 */
public final class TargetingConditions {
    private TargetingConditions() {
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
