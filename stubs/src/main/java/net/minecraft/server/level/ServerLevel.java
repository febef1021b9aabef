// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStarts;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private StructureStarts structureStarts;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public RegistryAccess registryAccess() { return server.registryAccess(); }

    @Override
    public ServerLevel getLevel() { return this; }

    /**
     * Local difficulty here uses only the server difficulty; vanilla also weighs time, chunk
     * inhabited time and moon phase.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(server.getDifficulty());
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return super.addFreshEntity(entity);
    }

    public void addNewPlayer(ServerPlayer player) {
        super.addFreshEntity(player);
    }

    public void removePlayerImmediately(ServerPlayer player) {
        entities.remove(player);
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) players.add(p);
        return players;
    }

    public void tick() {
        gameTime++;
        // Day time advances every tick here, with no doDaylightCycle check as in vanilla.
        dayTime++;
        runScheduledTicks();
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public StructureStarts structureStarts() {
        if (structureStarts == null) structureStarts = StructureStarts.forLevel(registryAccess(), dimension());
        return structureStarts;
    }

    /**
     * skipKnownStructures is ignored in this stub.
     */
    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos from, int radius, boolean skipKnownStructures) {
        return structureStarts().findNearest(tag, from, radius);
    }
}
