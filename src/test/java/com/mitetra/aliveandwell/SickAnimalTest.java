/*
 * Drives animal sickness and dung drops through long runs of server ticks on a fresh integrated
 * server for each test, because JUnit builds a new instance, and so new fields, for every test
 * method. Each test lays its own stone strip far from the others and summons animals onto it.
 * items counts item entities in a box around an x. The sickness test then joins the client to the
 * same server to check that the sick state, smoke particles and grey wool reach the client side.
 */
package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.entity.EntityTypes.*;

import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.SickAnimal;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class SickAnimalTest {
    MinecraftServer server = TestWorld.start(false);
    ServerLevel lvl = server.overworld();

    <T extends Entity> T add(EntityType<T> type, Level level, double x) {
        // The entity is created with MOB_SUMMONED rather than spawned, then placed at y 64 on the
        // floor at z 0.5.
        T e = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        e.setPos(x, 64, 0.5);
        level.addFreshEntity(e);
        return e;
    }

    void floor(int x0) {
        // Covers x from 5 blocks before to 40 blocks past x0, and z -5 to 5, enough for animals
        // placed up to 31 blocks along.
        for (int x = x0 - 5; x <= x0 + 40; x++)
            for (int z = -5; z <= 5; z++) lvl.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
    }

    int items(Item item, double x) {
        // The box reaches 4 blocks each way in x and z and spans y 60 to 70, so groups of animals
        // placed 20 or more blocks apart are counted separately.
        return lvl.getEntitiesOfClass(ItemEntity.class, new AABB(x - 4, 60, -4, x + 4, 70, 4), e -> e.getItem().is(item)).size();
    }

    void tick(int n) {
        TestWorld.tick(server, n);
    }

    static String sick(Entity e) {
        SickAnimal s = (SickAnimal) e;
        // Joins the flag and the cause into one string such as true/1, so one assertEquals checks
        // both.
        return s.aliveAndWell$isSick() + "/" + s.aliveAndWell$getSickCause();
    }

    @Test
    void crowdingAndThirstSickenWaterCures() {
        floor(10000);
        List<Animal> herd = new ArrayList<>();
        // Seven cows half a block apart form the crowded herd; the sheep 30 blocks away stands
        // alone.
        for (int i = 0; i < 7; i++) herd.add(add(COW, lvl, 10000.5 + i * 0.5));
        Sheep lone = add(SHEEP, lvl, 10030.5);
        // Nothing is sick after 35900 ticks; by 36100 every cow in the herd reports cause 1 and
        // the lone sheep cause 2.
        tick(35900);
        assertEquals("false/0", sick(lone));
        tick(200);
        for (Animal a : herd) assertEquals("true/1", sick(a));
        assertEquals("true/2", sick(lone));

        Animal next = add(COW, lvl, 10031.5);
        // A cow added later turns sick between 5800 and 6000 ticks after it arrives, with cause 1.
        tick(5800);
        assertEquals("false/0", sick(next));
        tick(200);
        assertEquals("true/1", sick(next));

        ServerPlayer p = TestWorld.join(server, "sick910");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        // The sick sheep refuses shearing, and a sick cow killed by a generic kill drops no beef.
        lone.interact(p, InteractionHand.MAIN_HAND);
        assertFalse(lone.isSheared());
        herd.remove(0).hurtServer(lvl, lvl.damageSources().genericKill(), 100);
        assertEquals(0, items(Items.BEEF, 10000.5));

        // Water placed among the herd must cure the remaining cows within 400 ticks, after which a
        // killed cow drops beef again.
        lvl.setBlock(new BlockPos(10010, 64, 0), Blocks.WATER.defaultBlockState(), 3);
        tick(400);
        for (Animal a : herd) assertEquals("false/0", sick(a));
        herd.get(0).hurtServer(lvl, lvl.damageSources().genericKill(), 100);
        assertEquals(1, items(Items.BEEF, herd.get(0).getX()));

        Minecraft mc = Minecraft.getInstance();
        mc.joinSingleplayer((IntegratedServer) server, p);
        try {
            // Runs 60 ticks on both the server and the client; the client player is cleared in
            // finally.
            for (int i = 0; i < 60; i++) {
                tick(1);
                mc.tick();
            }
        } finally {
            mc.player = null;
        }
        // Looks up the client copy of the lone sheep by UUID, since the client level holds its own
        // entity objects.
        Sheep seen = (Sheep) mc.level.getAllEntities().stream().filter(e -> e.getUUID().equals(lone.getUUID())).findFirst().orElseThrow();
        assertEquals("true/2", sick(seen));
        int smoke = mc.level.particles.size(); // two sick animals, about one tick in three each
        assertTrue(smoke > 20 && smoke < 60, smoke + " particles");
        Sheep well = SHEEP.create(mc.level, EntitySpawnReason.LOAD);
        LivingEntityRenderer<Sheep, SheepRenderState> renderer = new LivingEntityRenderer<>(SheepRenderState::new);
        SheepRenderState grey = renderer.createRenderState(seen, 0);
        // The sick sheep must render and report grey wool 0xFF808080, while a fresh healthy sheep
        // renders white.
        assertEquals(0xFF808080, renderer.render(grey));
        assertEquals(0xFF808080, grey.getWoolColor());
        assertEquals(0xFFFFFFFF, renderer.render(renderer.createRenderState(well, 0)));
    }

    @Test
    void adultsDropDung() {
        floor(10100);
        Animal cow = add(COW, lvl, 10100.5), baby = add(PIG, lvl, 10120.5);
        // The baby pig stands 20 blocks from the cow, outside the cow's counting box.
        baby.setBaby(true);
        tick(6000);
        assertEquals(0, items(ItemInit.DUNG, 10100.5));
        // After 6000 ticks there is still no dung; by 12002 there is at least one near the adult
        // cow and none near the baby.
        tick(6002);
        assertTrue(items(ItemInit.DUNG, 10100.5) >= 1);
        assertEquals(0, items(ItemInit.DUNG, 10120.5));
    }

    @Test
    void someNaturalSpawnsDropDungAtOnce() {
        floor(10200);
        // Seeding the default random source makes the 200 spawns repeatable; finally clears the
        // seed.
        RandomSource.setDefaultSeed(910);
        try {
            for (int i = 0; i < 100; i++) {
                COW.spawn(lvl, new BlockPos(10200, 64, 0), EntitySpawnReason.NATURAL);
                // Cows from SPAWN_ITEM_USE, 20 blocks away, are the control and must drop nothing.
                COW.spawn(lvl, new BlockPos(10220, 64, 0), EntitySpawnReason.SPAWN_ITEM_USE);
            }
            tick(1);
            int n = items(ItemInit.DUNG, 10200.5);
            assertTrue(n > 4 && n < 24, "dung from 100 spawns: " + n);
            assertEquals(0, items(ItemInit.DUNG, 10220.5));
        } finally {
            RandomSource.clearDefaultSeed();
        }
    }
}
