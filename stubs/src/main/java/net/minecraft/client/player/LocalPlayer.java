// Stand-in for Minecraft's LocalPlayer: the client's view of its player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    /**
     * Respawns straight through the server's player list, where Minecraft's client sends a respawn
     * request packet.
     */
    public void respawn() {
        serverPlayer.level().getServer().getPlayerList().respawn(serverPlayer);
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    public boolean isDeadOrDying() {
        return serverPlayer.isDeadOrDying();
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
