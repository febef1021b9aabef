// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    private IntegratedServer singleplayerServer;
    /**
     * The GUI size starts at a fixed 427 by 240 and changes only through resize, not through a
     * real window.
     */
    private int width = 427;
    private int height = 240;
    private boolean shiftDown;
    private long tickCount;

    /**
     * The instance is created lazily on the first call here, whereas the game's instance is the
     * one built at startup.
     */
    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void joinSingleplayer(IntegratedServer server, ServerPlayer serverPlayer) {
        this.singleplayerServer = server;
        this.level = new ClientLevel(serverPlayer.level());
        this.player = new LocalPlayer(this, serverPlayer);
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }

    public void setShiftDown(boolean shiftDown) {
        this.shiftDown = shiftDown;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) screen.init(this, width, height);
    }

    public long getTickCount() {
        return tickCount;
    }

    public void tick() {
        tickCount++;
        if (player != null) {
            if (level == null || level.serverLevel() != player.getServerPlayer().level()) {
                level = new ClientLevel(player.getServerPlayer().level());
            }
            level.tickEntities();
            boolean dead = player.isDeadOrDying();
            if (dead && screen == null) {
                setScreen(new DeathScreen(Component.translatable("death.attack.generic"), false));
            } else if (!dead && screen instanceof DeathScreen) {
                setScreen(null);
            }
        }
        if (screen != null) screen.tick();
    }
}
