// Stand-in for Minecraft's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected final boolean mustSee;
    private final TargetingConditions.Selector selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        // Uses 10 as given, where Minecraft passes randomInterval through reducedTickDelay.
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       TargetingConditions.Selector selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        // mustSee is stored but never read, and mustReach is dropped, so targets need no line of
        // sight or path, unlike Minecraft.
        this.mustSee = mustSee;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        target = null;
        if (!(mob.level() instanceof ServerLevel level)) return;
        double range = followRange();
        List<T> candidates = level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range), e -> isValid(e, level));
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double d = mob.distanceToSqr(candidate);
            if (d < best) {
                best = d;
                target = candidate;
            }
        }
    }

    private boolean isValid(LivingEntity e, ServerLevel level) {
        if (e == mob || !e.isAlive() || mob.distanceToSqr(e) > followRange() * followRange()) return false;
        if (e instanceof Player player && (player.isCreative() || player.isSpectator())) return false;
        return selector == null || selector.test(e, level);
    }

    private double followRange() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity current = mob.getTarget();
        return current != null && current.isAlive() && mob.level() instanceof ServerLevel level && isValid(current, level);
    }

    @Override
    public void stop() {
        if (mob.getTarget() == target) mob.setTarget(null);
        target = null;
    }
}
