// Stand-in for Minecraft's MobEffects: the effect holders.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public final class MobEffects {
    /**
     * These four effects carry no attribute modifiers here, unlike Minecraft, where they change
     * attributes such as movement speed or attack damage.
     */
    public static final Holder<MobEffect> SLOWNESS = register("slowness", new MobEffect(false, 0, null));
    public static final Holder<MobEffect> HASTE = register("haste", new MobEffect(true, 0, null));
    public static final Holder<MobEffect> STRENGTH = register("strength", new MobEffect(true, 0, null));
    public static final Holder<MobEffect> WEAKNESS = register("weakness", new MobEffect(false, 0, null));
    public static final Holder<MobEffect> POISON = register("poison", new MobEffect(false, 25, (entity, amp) -> {
        if (entity.getHealth() > 1.0F && entity.level() instanceof ServerLevel level) entity.hurtServer(level, level.damageSources().magic(), 1.0F);
    }));
    public static final Holder<MobEffect> WITHER = register("wither", new MobEffect(false, 40, (entity, amp) -> {
        if (entity.level() instanceof ServerLevel level) entity.hurtServer(level, level.damageSources().wither(), 1.0F);
    }));

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), effect);
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
    }
}
