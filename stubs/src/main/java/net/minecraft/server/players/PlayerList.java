// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, BlockPos> spawnPoints = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean isOp(NameAndId nameAndId) {
        return ops.contains(nameAndId.id()) || (server.isSingleplayerOwner(nameAndId) && server.getCommandsAllowed());
    }

    public void op(NameAndId nameAndId) {
        // No permission level is stored, unlike vanilla's op list.
        ops.add(nameAndId.id());
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            if (player.nameAndId().name().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addNewPlayer(player);
    }

    public void respawn(ServerPlayer player) {
        player.respawn();
        BlockPos spawn = spawnPoints.get(player.getUUID());
        // Without a stored point the player stays where they died here; vanilla falls back to
        // world spawn.
        if (spawn != null) player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
    }

    public void setSpawnPoint(UUID id, BlockPos pos) {
        spawnPoints.put(id, pos);
    }
}
