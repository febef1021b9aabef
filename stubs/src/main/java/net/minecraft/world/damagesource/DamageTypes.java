// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> GENERIC = register("generic", false);
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", true);
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", false);
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack", false);
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = register("lightning_bolt", false);
    public static final ResourceKey<DamageType> MAGIC = register("magic", true);
    public static final ResourceKey<DamageType> WITHER = register("wither", true);
    public static final ResourceKey<DamageType> FALL = register("fall", true);

    private DamageTypes() {
    }

    /**
     * The message id is simply the key's path here. Several of Minecraft's ids differ, such as
     * player for player_attack, and Minecraft decides armour bypass by a damage type tag.
     */
    private static ResourceKey<DamageType> register(String name, boolean bypassesArmor) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
        TYPES.put(key, new DamageType(name, bypassesArmor));
        return key;
    }

    public static DamageType get(ResourceKey<DamageType> key) {
        return TYPES.computeIfAbsent(key, k -> new DamageType(k.identifier().getPath(), false));
    }
}
