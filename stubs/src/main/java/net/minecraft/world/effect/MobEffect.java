// Stand-in for Minecraft's MobEffect: an effect kind.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final boolean beneficial;
    private final int baseInterval;
    private final Action action;

    public MobEffect(boolean beneficial, int baseInterval, Action action) {
        this.beneficial = beneficial;
        this.baseInterval = baseInterval;
        this.action = action;
    }

    /**
     * Minecraft's base class returns false, and each effect overrides it; this stub derives it
     * from baseInterval instead.
     */
    public boolean shouldApplyEffectTickThisTick(int remainingDuration, int amplifier) {
        if (action == null || baseInterval <= 0) return false;
        int interval = baseInterval >> amplifier;
        return interval <= 0 || remainingDuration % interval == 0;
    }

    public void applyEffectTick(LivingEntity entity, int amplifier) {
        if (action != null) action.apply(entity, amplifier);
    }

    @FunctionalInterface
    public interface Action {
        void apply(LivingEntity entity, int amplifier);
    }
}
