// Stand-in for Minecraft's MobEffectInstance: an effect with duration (ticks) and amplifier, counted down each tick.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    public boolean tick(LivingEntity entity) {
        // A duration of -1 ends the effect at once here, while Minecraft treats it as infinite.
        if (duration > 0) {
            if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier)) effect.value().applyEffectTick(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    @Override
    public String toString() {
        return effect.unwrapKey().map(k -> k.identifier().toString()).orElse("effect") + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
