/*
 * Checks the mod's mob and villager rules against one dedicated server, one player and a small
 * stone pad at x 8000, all shared by every test in the class. Tests change shared state (the mod's
 * day counter, config switches and multiplier maps, held items, advancements) and put it back in
 * finally blocks so later tests see the defaults. Most mobs come from the spawn helper, which
 * overrides the day for one spawn. hp folds max health, current health and attack damage into one
 * number, so a single assertion covers scaling.
 */
package com.mitetra.aliveandwell;

import static com.mitetra.aliveandwell.util.CustomTagUtil.*;
import static com.mitetra.aliveandwell.util.config.CommonConfig.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.EntitySpawnReason.*;
import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.registry.ItemInit;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Mob and villager rules. */
class MobRulesTest {
    /**
     * Static, so the server starts once when the class loads and all tests share its worlds and
     * player.
     */
    static final MinecraftServer sv = TestWorld.start(true);
    static final ServerLevel w = sv.overworld(), nether = sv.getLevel(Level.NETHER);
    static final ServerPlayer p = TestWorld.join(sv, "mobs8");
    static {
        // Lays an 8 by 8 stone floor at y 63, x 7996 to 8003 and z -4 to 3: i % 8 gives the x
        // offset and i / 8 - 4 the z, so the spawn point 8000, 64, 0 stands on it.
        for (int i = 0; i < 64; i++) w.setBlock(new BlockPos(7996 + i % 8, 63, i / 8 - 4), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * Spawns at the pad with AliveAndWellMain.day set to the given day and returns what
     * EntityType.spawn gives, which is null when the spawn is refused; spawnGating and
     * villagerLock rely on that null.
     */
    static <T extends Entity> T spawn(EntityType<T> t, EntitySpawnReason r, int day) {
        int old = AliveAndWellMain.day;
        AliveAndWellMain.day = day;
        // Restoring the old day in finally keeps the override from leaking into other tests even
        // if the spawn throws.
        try { return t.spawn(w, new BlockPos(8000, 64, 0), r); } finally { AliveAndWellMain.day = old; }
    }

    static <T extends Entity> T spawn(EntityType<T> t, EntitySpawnReason r) { return spawn(t, r, 1); }

    static float hp(EntityType<? extends Mob> t, EntitySpawnReason r, int day) {
        Mob m = spawn(t, r, day);
        // For a skeleton spawned by command this is 20 + 20 + 2 = 42; a natural spawn doubles it
        // to 84 on day 25 and triples it to 126 on day 100.
        return m.getMaxHealth() + m.getHealth() + (float) m.getAttributeValue(ATTACK_DAMAGE);
    }

    static void hold(Item i) { p.setItemInHand(MAIN_HAND, new ItemStack(i)); }

    @Test
    void dayScaling() {
        assertEquals(84, hp(SKELETON, NATURAL, 25));
        assertEquals(126, hp(SKELETON, NATURAL, 100));
        // Only natural spawns scale: the same skeleton spawned by command stays at 42, and the
        // chicken's sum stays at 10 on day 25.
        assertEquals(42, hp(SKELETON, COMMAND, 25));
        assertEquals(10, hp(CHICKEN, NATURAL, 25));
        // With scaling switched off, the natural day-25 skeleton falls back to 42; the flag is set
        // back in finally.
        mobScalingEnabled = false;
        try { assertEquals(42, hp(SKELETON, NATURAL, 25)); } finally { mobScalingEnabled = true; }
    }

    @Test
    void damageMultipliers() {
        Mob s = spawn(SKELETON, COMMAND);
        String k = "minecraft:skeleton";
        // The multiplier maps are keyed by entity type id string; both entries are removed in
        // finally so other tests get unmodified damage.
        mobDealDamageMultipliers.put(k, 2.0);
        mobReceiveDamageMultipliers.put(k, 0.5);
        p.setHealth(20);
        hold(AIR);
        try {
            // The doubled melee hit and a generic 2-point hit must together take the player from
            // 20 to 10, while the player's 4-point attack reaches the skeleton halved to 2,
            // leaving 18 of its 20.
            s.doHurtTarget(w, p);
            p.hurtServer(nether, w.damageSources().generic(), 2);
            s.hurtServer(w, w.damageSources().playerAttack(p), 4);
            assertEquals(10 + 18, p.getHealth() + s.getHealth());
        } finally {
            mobDealDamageMultipliers.remove(k);
            mobReceiveDamageMultipliers.remove(k);
        }
    }

    @Test
    void stagedEquipment() {
        // A chance of 1 makes every equipment roll succeed, so the slot checks are deterministic;
        // finally restores 0.5.
        mobEquipmentChance = 1;
        try {
            Mob z = spawn(ZOMBIE, NATURAL, 32), s = spawn(SKELETON, NATURAL, 32);
            assertTrue(z.getItemBySlot(EquipmentSlot.HEAD).is(IRON_HELMET) && z.getMainHandItem().is(IRON_SWORD));
            assertTrue(s.getItemBySlot(EquipmentSlot.FEET).is(IRON_BOOTS) && hasItemTag(s.getMainHandItem(), MOB_SPAWNED_EQUIPMENT));
            // The same zombie spawned on day 7 gets no helmet, so the gear depends on the day.
            assertTrue(spawn(ZOMBIE, NATURAL, 7).getItemBySlot(EquipmentSlot.HEAD).isEmpty());
            z.hurtServer(w, w.damageSources().genericKill(), 1000);
            // Killing the equipped zombie must leave no iron helmet item nearby, so mob-spawned
            // gear is not dropped.
            assertEquals(0, w.getEntitiesOfClass(ItemEntity.class, z.getBoundingBox().inflate(4), e -> e.getItem().is(IRON_HELMET)).size());
        } finally { mobEquipmentChance = 0.5; }
    }

    @Test
    void equipmentPickup() {
        // Pickup must ignore the helmet tagged as mob-spawned equipment and take the plain boots
        // and the helmet the player dropped.
        ItemStack t = new ItemStack(IRON_HELMET);
        addItemTag(t, MOB_SPAWNED_EQUIPMENT);
        ItemEntity a = p.spawnAtLocation(w, t), b = p.spawnAtLocation(w, new ItemStack(IRON_BOOTS));
        Mob z = spawn(ZOMBIE, COMMAND);
        ItemEntity d = p.drop(new ItemStack(IRON_HELMET), false);
        // The zombie and the dropped helmet are moved to the same spot on the pad, with motion
        // cleared so the item stays there for the pickup within 15 ticks.
        z.setPos(7996.5, 64, -3.5);
        d.setPos(7996.5, 64, -3.5);
        d.setDeltaMovement(0, 0, 0);
        TestWorld.tick(sv, 15);
        assertTrue(!a.isRemoved() && b.isRemoved() && d.isRemoved());
        assertTrue(hasEntityTag(z, PLAYER_EQUIPPED_MOB));
        // Even after finalizeSpawn runs with CONVERSION, the zombie's death must yield exactly one
        // item tagged PLAYER_DROPPED_EQUIPMENT.
        z.finalizeSpawn(w, w.getCurrentDifficultyAt(z.blockPosition()), CONVERSION, null);
        z.hurtServer(w, w.damageSources().genericKill(), 1000);
        assertEquals(1, w.getEntitiesOfClass(ItemEntity.class, z.getBoundingBox().inflate(4), e -> hasItemTag(e.getItem(), PLAYER_DROPPED_EQUIPMENT)).size());
    }

    @Test
    void spawnGating() {
        // Natural creepers are refused through day 15 and allowed from day 16.
        assertNull(spawn(CREEPER, NATURAL, 15));
        assertNotNull(spawn(CREEPER, NATURAL, 16));
        // In the Nether the creeper spawns at the player's position without any day override.
        assertNotNull(CREEPER.spawn(nether, p.blockPosition(), NATURAL));
    }

    @Test
    void villagerLock() {
        sv.tickServer();
        var zv = spawn(ZOMBIE_VILLAGER, COMMAND);
        zv.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 900, 0));
        hold(GOLDEN_APPLE);
        // Weakness plus a golden apple is refused here, and the player gets a message whose text
        // contains villager.locked.
        p.interactOn(zv, MAIN_HAND);
        assertTrue(p.receivedMessages.toString().contains("villager.locked"));
        // Villager spawns stay refused until the player holds both the nether/root and
        // nether/find_fortress criteria awarded below; both are revoked in finally.
        assertNull(spawn(VILLAGER, COMMAND));
        var root = sv.getAdvancements().get(Identifier.parse("nether/root"));
        var fort = sv.getAdvancements().get(Identifier.parse("nether/find_fortress"));
        p.getAdvancements().award(root, "entered_nether");
        p.getAdvancements().award(fort, "fortress");
        try {
            assertNotNull(spawn(VILLAGER, COMMAND));
            // Even after that, natural villager spawns are refused while command spawns go
            // through.
            assertNull(spawn(VILLAGER, NATURAL));
            hold(ENCHANTED_GOLDEN_APPLE);
            // With an enchanted golden apple the zombie villager must be removed within 2 ticks.
            p.interactOn(zv, MAIN_HAND);
            TestWorld.tick(sv, 2);
            assertTrue(zv.isRemoved());
        } finally {
            p.getAdvancements().revoke(root, "entered_nether");
            p.getAdvancements().revoke(fort, "fortress");
        }
    }

    @Test
    void otherRules() {
        Mob s = spawn(SKELETON, COMMAND), sp = spawn(SPIDER, COMMAND);
        Entity ch = spawn(CHICKEN, COMMAND), boat = spawn(OAK_BOAT, COMMAND), c = spawn(END_CRYSTAL, COMMAND);
        assertEquals(20.25, s.getAttributeValue(FOLLOW_RANGE) + s.getAttributeValue(MOVEMENT_SPEED));
        // Ticks at most 200 times, stopping as soon as the spider targets the chicken.
        for (int i = 0; i < 200 && sp.getTarget() != ch; i++) sv.tickServer();
        assertSame(ch, sp.getTarget());
        assertEquals(0, s.getGoalSelector().getRunningGoals().size());
        // The skeleton may not board the boat but the player may; the player dismounts straight
        // away.
        assertFalse(s.startRiding(boat));
        assertTrue(p.startRiding(boat));
        p.stopRiding();
        // A bare-handed player hit leaves the end crystal standing, and the same hit with the
        // adamantium pickaxe held removes it.
        c.hurtServer(w, w.damageSources().playerAttack(p), 1);
        assertFalse(c.isRemoved());
        hold(ItemInit.ADAMANTIUM_PICKAXE);
        c.hurtServer(w, w.damageSources().playerAttack(p), 1);
        assertTrue(c.isRemoved());
        // The item is never added to the world, so only these direct tick calls age it: 23999
        // ticks leave it, and the 24000th removes it.
        ItemEntity item = new ItemEntity(w, 8000.5, 64, 3.5, new ItemStack(STONE));
        for (int i = 1; i < 24000; i++) item.tick();
        assertFalse(item.isRemoved());
        item.tick();
        assertTrue(item.isRemoved());
    }
}
