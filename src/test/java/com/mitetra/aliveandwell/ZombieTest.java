/*
 * Exercises zombie behaviour on a dedicated server that JUnit recreates for each test, with one
 * player joined. Each test lays its own stone strip at a separate x and puts the player 5 blocks
 * ahead. It then ticks the server, or waits with until for at most 300 ticks. crack reads the
 * level's destroyProgress map, keyed by entity id, to see which block a zombie is breaking and how
 * far it has got.
 */
package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.level.block.Blocks.*;

import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.TagValueInput;
import org.junit.jupiter.api.*;

class ZombieTest {
    MinecraftServer server = TestWorld.start(true);
    ServerLevel lvl = server.overworld();
    ServerPlayer p = TestWorld.join(server, "zombie910");

    void pad(int x0) {
        // From 15 blocks before to 25 blocks past x0, and z -3 to 3.
        for (int x = x0 - 15; x <= x0 + 25; x++)
            for (int z = -3; z <= 3; z++) lvl.setBlock(new BlockPos(x, 63, z), STONE.defaultBlockState(), 3);
        p.setPos(x0 + 5.5, 64, 0.5);
    }

    <T extends Entity> T add(EntityType<T> type, ServerLevel level, double x) {
        T e = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        e.setPos(x, 64, 0.5);
        level.addFreshEntity(e);
        return e;
    }

    void tick(int n) {
        TestWorld.tick(server, n);
    }

    void until(BooleanSupplier done) {
        // Stops after 300 ticks even if the condition never holds; callers assert on the outcome
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) server.tickServer();
    }

    void set(int x, int y, Block b) {
        lvl.setBlock(new BlockPos(x, y, 0), b.defaultBlockState(), 3);
    }

    Block at(int x, int y) {
        return lvl.getBlockState(new BlockPos(x, y, 0)).getBlock();
    }

    Level.DestroyProgress crack(Entity e) {
        // Null when the entity is breaking nothing.
        return lvl.destroyProgress.get(e.getId());
    }

    @Test
    void seeksNearestPlayer() {
        pad(9000);
        // The zombie starts 15 blocks behind the player, and the zombified piglin 14.5 blocks
        // ahead.
        Zombie z = add(ZOMBIE, lvl, 8990.5), pig = add(ZOMBIFIED_PIGLIN, lvl, 9020.5);
        // A single direct tick is enough for the zombie to target the player.
        z.tick();
        assertSame(p, z.getTarget());
        z.discard();
        tick(100);
        // The piglin gains no target in 100 ticks at 14.5 blocks, but gains the player within 300
        // once it is 8 blocks away.
        assertNull(pig.getTarget());
        p.setPos(9012.5, 64, 0.5);
        until(() -> pig.getTarget() != null);
        assertSame(p, pig.getTarget());
    }

    @Test
    void digsThroughWallAndWakesSleeper() {
        pad(9100);
        set(9102, 64, DIRT);
        set(9102, 65, STONE);
        Zombie z = add(ZOMBIE, lvl, 9100.5);
        // The dirt and the stone above it form a two-high wall between the zombie and the sleeping
        // player at 9105.5.
        p.startSleeping(p.blockPosition());
        tick(60);
        assertFalse(p.isSleeping());
        // Within 60 ticks the player must be woken and the dirt cracked to stage 5.
        assertEquals(new Level.DestroyProgress(new BlockPos(9102, 64, 0), 5), crack(z));
        // A copy made through save and load, holding an iron pickaxe, takes over; killing the
        // original clears its progress entry.
        Zombie loaded = ZOMBIE.create(lvl, EntitySpawnReason.LOAD);
        loaded.load(TagValueInput.of(z.saveWithoutId()));
        loaded.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
        lvl.addFreshEntity(loaded);
        z.hurtServer(lvl, lvl.damageSources().genericKill(), 1000);
        tick(20);
        assertNull(crack(z));
        // The dirt is still standing 20 ticks after the kill and gone 10 ticks later.
        assertEquals(DIRT, at(9102, 64));
        tick(10);
        assertEquals(AIR, at(9102, 64));
    }

    @Test
    void bridgesGapAndStepsUp() {
        pad(9301);
        set(9302, 63, AIR);
        set(9303, 63, AIR);
        // The zombie must fill the first block of the two-block gap with cobblestone within 200
        // ticks, the second within 550 in all, and then cross past 9304.5.
        Zombie z = add(ZOMBIE, lvl, 9300.5);
        tick(200);
        assertEquals(COBBLESTONE, at(9302, 63));
        assertEquals(AIR, at(9303, 63));
        tick(350);
        assertEquals(COBBLESTONE, at(9303, 63));
        assertTrue(z.getX() > 9304.5);

        pad(9401);
        // The player stands on stone at y 67, so the zombie must place cobblestone at 9406, 64 and
        // stand on it at y 65 within 100 ticks.
        p.setPos(9406.5, 68, 0.5);
        set(9406, 67, STONE);
        Zombie up = add(ZOMBIE, lvl, 9400.5);
        tick(100);
        assertEquals(COBBLESTONE, at(9406, 64));
        assertEquals(new BlockPos(9406, 65, 0), up.blockPosition());
    }

    @Test
    void bridgeDropsHalfDugBlockWhenTargetLeaves() {
        pad(9700);
        // A bedrock wall at x 9701, y 64 to 66, spans the whole strip; the stone at 9700, 66, two
        // blocks above the zombie's feet, is the block it starts to break.
        for (int z = -3; z <= 3; z++)
            for (int y = 64; y <= 66; y++) lvl.setBlock(new BlockPos(9701, y, z), BEDROCK.defaultBlockState(), 3);
        set(9700, 66, STONE);
        Zombie z = add(ZOMBIE, lvl, 9700.5);
        until(() -> crack(z) != null);
        assertEquals(new BlockPos(9700, 66, 0), crack(z).pos());
        // Moving the player 18 blocks away must clear the progress within one tick.
        p.setPos(9718.5, 64, 0.5);
        tick(1);
        assertNull(crack(z));
    }

    @Test
    void eatsFoodAndHuntsFarmAnimals() {
        pad(9500);
        // The player is moved far from the strip, so no player target is near the zombie.
        p.setPos(0, 64, 0);
        Zombie z = add(ZOMBIE, lvl, 9500.5);
        // Starting at 10 health, eating the bread must raise it to 12, and the chicken nearby must
        // not become a target.
        z.setHealth(10);
        ItemEntity bread = new ItemEntity(lvl, 9505.5, 64, 0.5, new ItemStack(Items.BREAD));
        lvl.addFreshEntity(bread);
        add(CHICKEN, lvl, 9508.5);
        tick(60);
        assertTrue(bread.isRemoved());
        assertEquals(12, z.getHealth());
        assertNull(z.getTarget());
        Entity cow = add(COW, lvl, 9510.5);
        // The cow, unlike the chicken, becomes the zombie's target.
        until(() -> z.getTarget() != null);
        assertSame(cow, z.getTarget());
    }

    @Test
    void attributesFollowTheDay() {
        int day = AliveAndWellMain.day;
        Zombie z = add(ZOMBIE, lvl, 9600.5), n = add(ZOMBIE, server.getLevel(Level.NETHER), 9600.5);
        assertEquals(20, z.getAttributeValue(Attributes.FOLLOW_RANGE));
        // setBaby(true) has no effect, the baby roll returns false, and the zombie can break
        // doors.
        z.setBaby(true);
        assertFalse(z.isBaby() || Zombie.getSpawnAsBabyOdds(z.getRandom()));
        assertTrue(z.canBreakDoors());
        try {
            // Each row is day, expected max health and attack damage x 10: day 23 gives 20 and
            // 1.0, day 40 gives 30 and 2.6, day 500 gives 70 and 11.0, each applied by one tick.
            for (int[] c : new int[][] {{23, 20, 10}, {40, 30, 26}, {500, 70, 110}}) {
                AliveAndWellMain.day = c[0];
                z.tick();
                assertEquals(c[1], z.getMaxHealth());
                assertEquals(c[2] / 10.0, z.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
            }
            AliveAndWellMain.day = 40;
            // A Nether zombie on day 40 gets 53 max health, is filled to it, and has 4.6 attack
            // damage.
            n.tick();
            assertEquals(53, n.getMaxHealth());
            assertEquals(53, n.getHealth());
            assertEquals(4.6, n.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        } finally {
            AliveAndWellMain.day = day;
        }
    }
}
