// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final Supplier<AttributeSupplier.Builder> attributeFactory;
    private final List<Identifier> loot;
    private AttributeSupplier attributes;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height,
                      Supplier<AttributeSupplier.Builder> attributeFactory, List<Identifier> loot) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.attributeFactory = attributeFactory;
        this.loot = loot;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        if (entity == null) return null;
        // Yaw stays at zero here, whereas Minecraft gives a newly spawned entity a random yaw.
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        }
        // Passengers are not added along with the entity, unlike Minecraft, which adds the whole
        // stack.
        if (entity.isRemoved() || !level.addFreshEntity(entity)) return null;
        return entity;
    }

    public AttributeSupplier getDefaultAttributes() {
        if (attributes == null && attributeFactory != null) attributes = attributeFactory.get().build();
        return attributes;
    }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public List<Identifier> getLoot() { return loot; }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return String.valueOf(id);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
