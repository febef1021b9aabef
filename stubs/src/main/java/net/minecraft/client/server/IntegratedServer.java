// Stand-in for Minecraft's IntegratedServer.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.NameAndId;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(NameAndId owner) {
        super(owner);
    }

    @Override
    public boolean isDedicatedServer() {
        return false;
    }
}
