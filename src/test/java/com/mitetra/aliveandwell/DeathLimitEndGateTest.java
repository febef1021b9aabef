/*
 * Plays out deaths, reborn stone uses and End portal entry with players joined to servers,
 * checking the chat they receive. The helper said drains a player's receivedMessages, so each
 * check sees only messages sent since the last call. Kill deals an overwhelming generic kill,
 * respawns through the player list and runs one server tick so tick-time handlers react.
 * CommonConfig.deathCount is a shared static and is put back where a test changes it.
 */
package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.CustomTagUtil;
import com.mitetra.aliveandwell.util.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Death limit, reborn stone, End gate. */
class DeathLimitEndGateTest {
    static String said(ServerPlayer p) {
        // Messages are joined with "|", a format the End test builds its expected strings around.
        String out = String.join("|", p.receivedMessages.stream().map(Component::getString).toList());
        p.receivedMessages.clear();
        return out;
    }

    static void kill(ServerPlayer p) {
        p.hurtServer(p.level(), p.level().damageSources().genericKill(), 1e6F);
        p.getServer().getPlayerList().respawn(p);
        TestWorld.tick(p.getServer(), 1);
    }

    static String use(ItemStack stone, ServerPlayer p) {
        stone.use(p.level(), p, InteractionHand.MAIN_HAND);
        return said(p);
    }

    static int deaths(ServerPlayer p) {
        // Deaths are read from the DEATHS statistic, which is what the reborn stone lowers.
        return p.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
    }

    @Test
    void deathLimitMakesSpectators() {
        int limit = CommonConfig.deathCount;
        var server = TestWorld.start(true);
        var p = TestWorld.join(server, "Dies45");
        var w = TestWorld.join(server, "Sees45");
        try {
            CommonConfig.deathCount = 2;
            kill(p);
            // The other player is told of each death with the running count out of the limit.
            assertEquals("Dies45 has lost a life (1/2 deaths)", said(w));
            assertFalse(p.isSpectator());
            kill(p);
            assertEquals("Dies45 has lost a life (2/2 deaths)", said(w));
            // Reaching the limit makes the player a spectator and adds the death-limit tag.
            assertTrue(p.isSpectator() && CustomTagUtil.hasEntityTag(p, "aliveandwell:death_limit_spectator"));
            w.setGameMode(GameType.SPECTATOR);
            CommonConfig.deathCount = 3;
            // Raising the limit restores p to survival after one tick. W, made a spectator by hand
            // without the tag, stays one, so only tagged players are restored.
            TestWorld.tick(server, 1);
            assertEquals(GameType.SURVIVAL, p.gameMode());
            assertTrue(w.isSpectator());
            p.setGameMode(GameType.CREATIVE);
            CommonConfig.deathCount = 1;
            // Lowering the limit does not touch a player in creative.
            TestWorld.tick(server, 1);
            assertTrue(p.isCreative());
            p.setGameMode(GameType.SURVIVAL);
            CommonConfig.deathCount = 0;
            // A limit of 0 turns the feature off: the death leaves p in survival and nobody is
            // told.
            kill(p);
            assertEquals(GameType.SURVIVAL, p.gameMode());
            assertEquals("", said(w));
        } finally {
            CommonConfig.deathCount = limit;
        }
    }

    @Test
    void rebornStone() {
        var server = TestWorld.start(true);
        ServerPlayer p = TestWorld.join(server, "Stone45"), q = TestWorld.join(server, "Gift45");
        // After a death is taken back the player is at zero deaths, so both numbers equal the
        // configured limit.
        String left = "Lives left: " + CommonConfig.deathCount + "/" + CommonConfig.deathCount;
        p.awardStat(Stats.DEATHS, 1);
        q.awardStat(Stats.DEATHS, 1);
        ItemStack stone = new ItemStack(ItemInit.REBORN_STONE, 3);
        p.setItemInHand(InteractionHand.MAIN_HAND, stone);
        assertEquals("One death taken back. " + left, use(stone, p));
        // P has no deaths left, so the second use finds nothing to take back.
        assertEquals("There is no death to take back.", use(stone, p));
        // Once renamed, the stone works on the online player with that name instead of the user,
        // and that player is told too.
        stone.set(DataComponents.CUSTOM_NAME, Component.literal("Gift45"));
        assertEquals("You took back one death of Gift45. " + left, use(stone, p));
        assertEquals("Stone45 took back one of your deaths. " + left, said(q));
        assertEquals(0, deaths(q));
        stone.set(DataComponents.CUSTOM_NAME, Component.literal("Ghost45"));
        assertEquals("No online player is named Ghost45.", use(stone, p));
        // Of four uses, two succeeded, taking the stack from 3 to 1; the failed uses consumed
        // nothing.
        assertEquals(1, stone.getCount());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ItemInit.REBORN_STONE));
        kill(p);
        // With a stone in the off hand, the death is not counted.
        assertEquals(0, deaths(p));
    }

    @Test
    void endPortalWaitsForBosses() {
        var server = TestWorld.start(true);
        var end = server.getLevel(Level.END);
        ServerPlayer a = TestWorld.join(server, "EndA45"), b = TestWorld.join(server, "EndB45");
        // A stands on an overworld end portal block, and b on one in the End at x 110.
        a.setPos(3.5, 64, 0.5);
        server.overworld().setBlock(new BlockPos(3, 64, 0), Blocks.END_PORTAL.defaultBlockState(), 3);
        end.setBlock(new BlockPos(110, 49, 0), Blocks.END_PORTAL.defaultBlockState(), 3);
        b.teleportTo(end, 110.5, 49, 0.5);
        // The Warden message is the Wither message with the boss name swapped.
        String wither = "To enter the End, someone must first kill the Wither.", warden = wither.replace("Wither", "Warden");
        String both = wither + "|" + warden + "|";
        TestWorld.tick(server, 41);
        assertEquals(100.5, b.getX());
        assertSame(server.overworld(), a.level());
        // Within 41 ticks, b is pushed back to x 100.5 and a stays in the overworld. A hears both
        // messages twice; the "|" appended matches the separator that said does not add at the
        // end.
        assertEquals(both + both, said(a) + "|");
        var killWither = server.getAdvancements().get(AliveAndWellMain.id("adventure/kill_a_wither"));
        var killWarden = server.getAdvancements().get(AliveAndWellMain.id("adventure/kill_a_warden"));
        // The advancement goes to b, not to a, so any player's kill opens the Wither part of the
        // gate.
        b.getAdvancements().award(killWither, "killed_wither");
        TestWorld.tick(server, 40);
        // After the Wither kill, only the Warden message is repeated to a.
        assertEquals(warden, said(a));
        b.getAdvancements().award(killWarden, "killed_warden");
        TestWorld.tick(server, 100);
        assertSame(end, a.level());
        // Once both bosses are killed, a enters the End and also ends up with the Warden
        // advancement done, though only b was awarded it.
        assertTrue(a.getAdvancements().getOrStartProgress(killWarden).isDone());
    }
}
