/*
 * Holds server-wide state in static fields: the current server, refreshed by setServer and by
 * every tick call, and a tick count that drives the day number stored in AliveAndWellMain.day. The
 * advancement checks query that stored server and return false until one has been set.
 */
package com.mitetra.aliveandwell.util;

import com.mitetra.aliveandwell.AliveAndWellMain;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class AliveGameState {
    private AliveGameState() {}

    private static MinecraftServer server;
    /**
     * Counts tick calls since the class loaded, not the world's own time, so it starts again from
     * 0 whenever the process restarts.
     */
    private static long tickCounter = 0;

    public static void setServer(MinecraftServer server) {
        AliveGameState.server = server;
    }

    public static MinecraftServer getServer() {
        return server;
    }

    /**
     * Example: the first call makes tickCounter 1 and day 1, and day only becomes 2 on the 24000th
     * call, one full day-night cycle.
     */
    public static void tick(MinecraftServer server) {
        AliveGameState.server = server;
        AliveGameState.tickCounter++;
        AliveAndWellMain.day = (int)(tickCounter / 24000) + 1;
    }

    public static int day() {
        return AliveAndWellMain.day;
    }

    /**
     * True if at least one currently online player has completed the advancement; an id with no
     * loaded advancement, or no stored server, gives false.
     */
    public static boolean anyPlayerDone(String namespace, String path) {
        if (server == null) return false;
        Identifier id = Identifier.fromNamespaceAndPath(namespace, path);
        AdvancementHolder holder = server.getAdvancements().get(id);
        if (holder == null) return false;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.getAdvancements().getOrStartProgress(holder).isDone()) return true;
        }
        return false;
    }

    public static boolean ironPickaxeUnlocked() {
        return anyPlayerDone("minecraft", "story/iron_tools");
    }

    public static boolean netherEntered() {
        return anyPlayerDone("minecraft", "nether/root");
    }

    public static boolean netherFortressFound() {
        return anyPlayerDone("minecraft", "nether/find_fortress");
    }

    /**
     * Both advancements are needed, though different players may have earned each.
     */
    public static boolean villagerUnlocked() {
        return netherEntered() && netherFortressFound();
    }
}
