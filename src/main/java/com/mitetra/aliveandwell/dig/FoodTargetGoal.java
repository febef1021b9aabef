/*
 * AI goal that picks the nearest live food item near the mob, optionally only one it can see, and
 * walks to it. Within 1.5 blocks it removes one item from the stack and heals the mob by 2. canUse
 * stores the pick in target, start paths to it, and tick either eats or re-paths. Clearing target
 * after the meal, or in stop, ends the goal, so each run eats at most one item.
 */
package com.mitetra.aliveandwell.dig;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

/**
 * Sends the mob to a food item lying near it and eats it on arrival: one item of the stack is
 * used up and the mob heals a little.
 */
public class FoodTargetGoal extends Goal {
    /**
     * The search box grows by 8 blocks horizontally and 4 vertically on each side of the mob's
     * bounding box.
     */
    private static final double SEARCH_RANGE = 8.0D;
    /**
     * Compared with squared distance: 2.25 means within 1.5 blocks of the item.
     */
    private static final double EAT_DISTANCE_SQR = 1.5D * 1.5D;
    private static final float HEAL_AMOUNT = 2.0F;

    private final Mob mob;
    /** When set, only food the mob can see (no block in between) is chosen. */
    private final boolean mustSee;
    private ItemEntity target;

    public FoodTargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        // Only MOVE is claimed, so goals using other flags can run alongside this one.
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        target = findFood();
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Fails once the item is picked up or removed, or once target has been cleared after
        // eating.
        return target != null && target.isAlive() && !target.getItem().isEmpty();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), 1.0D);
    }

    @Override
    public void tick() {
        if (mob.distanceToSqr(target) <= EAT_DISTANCE_SQR) {
            target.getItem().shrink(1);
            if (target.getItem().isEmpty()) {
                target.discard();
            }
            mob.heal(HEAL_AMOUNT);
            // With target cleared, canContinueToUse fails next check, and canUse must search again
            // before the mob eats another item.
            target = null;
        } else if (mob.getNavigation().isDone()) {
            mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), 1.0D);
        }
    }

    @Override
    public void stop() {
        target = null;
        mob.getNavigation().stop();
    }

    /** The nearest food item within range, or null. */
    private ItemEntity findFood() {
        List<ItemEntity> items = mob.level().getEntitiesOfClass(ItemEntity.class,
                mob.getBoundingBox().inflate(SEARCH_RANGE, 4.0D, SEARCH_RANGE),
                item -> item.isAlive() && item.getItem().has(DataComponents.FOOD)
                        && (!mustSee || canSee(item)));
        ItemEntity nearest = null;
        for (ItemEntity item : items) {
            // The strict less-than keeps the first of several equally near items.
            if (nearest == null || mob.distanceToSqr(item) < mob.distanceToSqr(nearest)) {
                nearest = item;
            }
        }
        return nearest;
    }

    private boolean canSee(ItemEntity item) {
        // Traces from the mob's eyes to the item against block colliders, ignoring fluids; MISS
        // means no block lies in between.
        return mob.level().clip(new ClipContext(mob.getEyePosition(), item.position(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).getType() == HitResult.Type.MISS;
    }
}
