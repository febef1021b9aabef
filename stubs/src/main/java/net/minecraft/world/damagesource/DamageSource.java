// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> typeKey;
    private final Entity causingEntity;

    /**
     * The direct entity argument is ignored here, whereas Minecraft stores it apart from the
     * causing entity.
     */
    public DamageSource(ResourceKey<DamageType> typeKey, Entity directEntity, Entity causingEntity) {
        this.typeKey = typeKey;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> typeKey, Entity entity) { this(typeKey, entity, entity); }
    public DamageSource(ResourceKey<DamageType> typeKey) { this(typeKey, null, null); }

    public Entity getEntity() { return causingEntity; }
    public DamageType type() { return DamageTypes.get(typeKey); }
    public boolean is(ResourceKey<DamageType> key) { return typeKey.equals(key); }
    public String getMsgId() { return type().msgId(); }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
