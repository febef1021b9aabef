/*
 * Checks the cheat lock. While AliveAndWellMain.canOpCheat is false, the listed vanilla commands
 * are missing from the command tree; while it is true, an integrated server counts its owner as
 * op. World creation and the in-world options screen keep difficulty at hard. Each test that sets
 * the static flag resets it in finally, because command trees and op checks built later read it.
 * The client test borrows Minecraft.getInstance() and puts its screen, player and level back when
 * done.
 */
package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.tree.CommandNode;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.WorldOptionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import org.junit.jupiter.api.Test;

/** Cheat commands, the host's op rights, the world creation screen. */
class CheatLockTest {
    /**
     * Commands that must be absent from the tree while the flag is false and present once it is
     * set.
     */
    static final List<String> CHEATS = List.of("difficulty", "clear", "execute", "function", "gamemode", "gamerule", "publish", "spawnpoint", "spreadplayers");

    @Test
    void cheatCommandsAreUnknownUnlessAllowed() {
        // Precondition: the server's command tree below is built while the flag is false.
        assertFalse(AliveAndWellMain.canOpCheat);
        MinecraftServer server = TestWorld.start(true);
        ServerPlayer op = TestWorld.join(server, "Op45");
        // The player is made op so that a missing command can only come from the tree, not from
        // permission levels.
        server.getPlayerList().op(op.nameAndId());
        CommandSourceStack source = CommandSourceStack.forPlayer(op);
        CommandNode<CommandSourceStack> root = server.getCommands().getDispatcher().getRoot();
        for (String name : CHEATS) assertNull(root.getChild(name), name);
        // An ordinary command is still registered, so the loop above cannot pass on an empty tree.
        assertNotNull(root.getChild("list"));
        // Dispatch returns 0, records vanilla's unknown command failure on the source, and leaves
        // difficulty at NORMAL.
        assertEquals(0, server.getCommands().performPrefixedCommand(source, "/difficulty hard"));
        assertEquals("Unknown or incomplete command: difficulty", source.getFailures().get(0).getString());
        assertEquals(Difficulty.NORMAL, server.getDifficulty());
        try {
            AliveAndWellMain.canOpCheat = true;
            // A fresh Commands is built after setting the flag because the server's dispatcher was
            // built with it off. The cheats appear only in trees built while the flag is set.
            Commands commands = new Commands(CommandBuildContext.of(server.registryAccess()));
            for (String name : CHEATS) assertNotNull(commands.getDispatcher().getRoot().getChild(name), name);
            // The new dispatcher runs against the same server through the player's source, so its
            // difficulty becomes HARD.
            commands.performPrefixedCommand(source, "/difficulty hard");
            assertEquals(Difficulty.HARD, server.getDifficulty());
        } finally {
            AliveAndWellMain.canOpCheat = false;
        }
    }

    @Test
    void onlyTheSingleplayerOwnerIsMadeOp() {
        NameAndId guest = new NameAndId(UUID.randomUUID(), "Guest45");
        // Start(false) gives the integrated server and start(true) the dedicated one, as the
        // variable names here show.
        PlayerList integrated = TestWorld.start(false).getPlayerList(), dedicated = TestWorld.start(true).getPlayerList();
        // Without the flag, even the owner of the integrated world is not op.
        assertFalse(integrated.isOp(TestWorld.OWNER));
        try {
            AliveAndWellMain.canOpCheat = true;
            assertTrue(integrated.isOp(TestWorld.OWNER));
            assertFalse(integrated.isOp(guest));
            // A dedicated server does not count the owner as op, even with the flag set.
            assertFalse(dedicated.isOp(TestWorld.OWNER));
            // Explicit op still works for other players on the integrated server.
            integrated.op(guest);
            assertTrue(integrated.isOp(guest));
        } finally {
            AliveAndWellMain.canOpCheat = false;
        }
    }

    @Test
    void worldCreationIsLockedToHard() {
        // The world creation state defaults to HARD.
        assertEquals(Difficulty.HARD, new WorldCreationUiState("W").getDifficulty());
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        LocalPlayer player = mc.player;
        var level = mc.level;
        try {
            // The player is cleared to match the screen's state before any world is joined;
            // finally restores it.
            mc.player = null;
            CreateWorldScreen create = new CreateWorldScreen(null);
            mc.setScreen(create);
            // After the first tick every widget is forced active, so the second tick shows the
            // screen disables them again on each tick, not only when it opens.
            // GetMessage().toString() includes the translation key, which is why the keys can be
            // matched as text.
            for (int tick = 0; tick < 2; tick++) {
                mc.tick();
                for (AbstractWidget w : Screens.getWidgets(create)) {
                    String key = w.getMessage().toString();
                    assertEquals(key.contains("selectWorld.create") || key.contains("gui.cancel"), w.active, key);
                    w.active = true;
                }
            }
            MinecraftServer server = TestWorld.start(false);
            // Joining the owner gives the options screen a running singleplayer world to act on.
            mc.joinSingleplayer((IntegratedServer) server, TestWorld.join(server, "Owner"));
            WorldOptionsScreen options = new WorldOptionsScreen();
            mc.setScreen(options);
            // Difficulty, difficulty lock and allow-commands buttons must all be disabled.
            assertFalse(options.getDifficultyButton().active || options.getLockButton().active || options.getAllowCommandsButton().active);
        } finally {
            mc.setScreen(screen);
            mc.player = player;
            mc.level = level;
        }
    }
}
