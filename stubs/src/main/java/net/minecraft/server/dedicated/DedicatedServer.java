// Stand-in for Minecraft's DedicatedServer: the headless server the start runs.
package net.minecraft.server.dedicated;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer {
    public DedicatedServer() {
        super(null);
    }

    @Override
    public boolean isDedicatedServer() {
        return true;
    }
}
