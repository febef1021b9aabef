/*
 * Boots the mod through the loader, starts a dedicated or an integrated server, and lays a stone
 * floor at y 63 around the origin. join adds named players standing on that floor at 0.5, 64, 0.5.
 * tick runs the given number of server ticks in a loop.
 */
package com.mitetra.aliveandwell;

import java.util.UUID;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.level.block.Blocks;

/** Starts the mod as the loader does and a stand-in server with a stone floor at y 63, for the job tests. */
public final class TestWorld {
    /**
     * The UUID is built from the name bytes, so the owner has the same identity on every run; join
     * derives player ids the same way.
     */
    public static final NameAndId OWNER = new NameAndId(UUID.nameUUIDFromBytes("Owner".getBytes()), "Owner");

    private TestWorld() {}

    public static MinecraftServer start(boolean dedicated) {
        Launcher.bootstrap();
        MinecraftServer server = dedicated ? new DedicatedServer() : new IntegratedServer(OWNER);
        server.start();
        // A radius of 16 covers x and z from -16 to 16, a 33 by 33 floor.
        floor(server.overworld(), 16);
        return server;
    }

    public static void floor(ServerLevel level, int radius) {
        // Flag 3 in setBlock both updates neighbours and sends the change to clients.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        // The same name always gives the same UUID, so tests pick distinct names to get distinct
        // players.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new NameAndId(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
