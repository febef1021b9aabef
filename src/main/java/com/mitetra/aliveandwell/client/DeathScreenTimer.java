package com.mitetra.aliveandwell.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * The death screen's auto-respawn countdown, measured in client ticks from when it started. The
 * death screen reads the remaining seconds every tick; the read that finds none left respawns the
 * player.
 */
public final class DeathScreenTimer {
    private DeathScreenTimer() {}

    public static final int COUNTDOWN_SECONDS = 10;
    private static final int TICKS_PER_SECOND = 20;

    /** Client tick the countdown started at, or -1 when it is not running. */
    private static long startTick = -1;

    public static void start() {
        startTick = Minecraft.getInstance().getTickCount();
    }

    public static boolean isActive() {
        return startTick >= 0;
    }

    public static void reset() {
        startTick = -1;
    }

    /** Whole seconds left, rounded up; at zero the player respawns and the timer stops. */
    public static int getRemainingSeconds() {
        if (!isActive()) return 0;
        long left = COUNTDOWN_SECONDS * TICKS_PER_SECOND - (Minecraft.getInstance().getTickCount() - startTick);
        if (left > 0) {
            return (int) ((left + TICKS_PER_SECOND - 1) / TICKS_PER_SECOND);
        }
        // Stopped first, so the respawn is asked for once even if the respawn hook does not run.
        reset();
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            player.respawn();
        }
        return 0;
    }
}
