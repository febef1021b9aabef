/*
 * Kills a player on an integrated server through the client singleton and checks the death screen.
 * A countdown label starts at 10, drops once per 20 client ticks, survives a resize and respawns
 * the player at zero, and it starts again at 10 on the next death. On the death screen the chat
 * and command keys open chat. Close undoes the client state after each test: it respawns, clears
 * the screen, restores the window size and drops the player.
 */
package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The death screen's auto-respawn countdown and chat keys, through the stand-in client. */
class DeathScreenClientTest {
    private final IntegratedServer server = (IntegratedServer) TestWorld.start(false);
    private final ServerPlayer player = TestWorld.join(server, "World1213c");
    private final Minecraft mc = Minecraft.getInstance();

    private void die() {
        // A far x position keeps this player away from blocks used by other tests.
        player.setPos(13000.5, 64, 0.5);
        mc.joinSingleplayer(server, player);
        player.hurtServer(server.overworld(), server.overworld().damageSources().genericKill(), 10000F);
        // One client tick lets the client see the death and open the DeathScreen.
        mc.tick();
        assertInstanceOf(DeathScreen.class, mc.screen);
    }

    private void assertLabel(int seconds) {
        // The first StringWidget among the screen's children is taken as the countdown label.
        AbstractWidget label = mc.screen.children().stream().filter(w -> w instanceof StringWidget).findFirst().orElseThrow();
        assertEquals("自动重生倒计时: " + seconds + " 秒", label.getMessage().getString());
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    @AfterEach
    void close() {
        mc.player.respawn();
        mc.setScreen(null);
        // Undoes the 800x600 resize from the countdown test.
        mc.resize(427, 240);
        mc.player = null;
        player.discard();
    }

    @Test
    void countdownRespawnsAndRestarts() {
        die();
        assertLabel(10);
        tick(20);
        assertLabel(9);
        // A resize rebuilds the screen's widgets, and the label must keep 9 rather than start
        // over.
        mc.resize(800, 600);
        assertLabel(9);
        // Trace: 20 ticks gave 9 and 179 more make 199, showing 1. Tick 200 respawns the player
        // and tick 201 closes the screen, so 10 seconds take 200 ticks.
        tick(179);
        assertLabel(1);
        mc.tick();
        assertFalse(player.isDeadOrDying(), "respawned at zero");
        mc.tick();
        assertNull(mc.screen);

        die();
        assertLabel(10);
    }

    @Test
    void chatKeysOpenChatOnTheDeathScreen() {
        die();
        // A key that is not a chat key is not consumed, and the death screen stays open.
        assertFalse(mc.screen.keyPressed(new KeyEvent(65, 0, 0)));
        assertInstanceOf(DeathScreen.class, mc.screen);
        assertTrue(mc.screen.keyPressed(new KeyEvent(84, 0, 0)));
        mc.tick();
        // The chat key is consumed, and after a tick chat opens with empty input.
        assertEquals("", assertInstanceOf(ChatScreen.class, mc.screen).getInput());
        assertFalse(mc.screen.keyPressed(new KeyEvent(47, 0, 0)), "other screens keep their keys");
        // A DeathScreen set directly also handles the command key and opens chat prefilled with
        // "/".
        mc.setScreen(new DeathScreen(null, false));
        assertTrue(mc.screen.keyPressed(new KeyEvent(47, 0, 0)));
        assertEquals("/", ((ChatScreen) mc.screen).getInput());
    }
}
