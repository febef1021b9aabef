// Stand-in for Minecraft's ClientLevel: the client's copy of the player's level, filled from the integrated server.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    private Map<Entity, Entity> copies = new LinkedHashMap<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    public ServerLevel serverLevel() { return serverLevel; }

    @Override
    public RegistryAccess registryAccess() { return serverLevel.registryAccess(); }

    /**
     * Minecraft fills its client level from network packets; this stub instead copies each live
     * server entity here, keeps copies across calls, then ticks them.
     */
    public void tickEntities() {
        Map<Entity, Entity> seen = new LinkedHashMap<>();
        for (Entity entity : serverLevel.getAllEntities()) {
            if (entity.isRemoved()) continue;
            Entity copy = copies.get(entity);
            if (copy == null) {
                copy = entity.getType().create(this, EntitySpawnReason.LOAD);
                if (copy == null) continue;
                copy.load(TagValueInput.of(entity.saveWithoutId()));
            }
            copy.setPos(entity.getX(), entity.getY(), entity.getZ());
            copy.getEntityData().assignValues(entity.getEntityData());
            seen.put(entity, copy);
        }
        copies = seen;
        entities.clear();
        entities.addAll(seen.values());
        for (Entity copy : seen.values()) copy.tick();
    }
}
