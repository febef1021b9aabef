/*
 * Runs item behaviour against a live test server by having real players use items on real blocks
 * and mobs. The items tested are lava-melting metal buckets, water placed into waterlogged blocks
 * and the nether, a water bowl, an XP card that stores and returns experience, an ancient sword's
 * splash damage and lightning immunity, and a compass tracking a generated ancient city. All tests
 * share one server and overworld. Each test stands its player at its own x (11000, 11200, 11300,
 * 11400) so their blocks and mobs stay apart.
 */
package com.mitetra.aliveandwell.item;

import static com.mitetra.aliveandwell.registry.ItemInit.*;
import static com.mitetra.aliveandwell.registry.ModComponents.XP_STORED;
import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.*;
import com.mitetra.aliveandwell.util.BucketFluidSettle;
import com.mitetra.aliveandwell.util.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;

class ItemUseTest {
    static final net.minecraft.server.MinecraftServer server = TestWorld.start(true);
    static final ServerLevel level = server.overworld();
    static final InteractionHand H = InteractionHand.MAIN_HAND;

    static BlockPos set(int x, Block block) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    /** A player on stone at (x, 64, 0), looking straight down. */
    static ServerPlayer at(String name, int x) {
        // Lays an 11 by 11 stone floor at y=63 centred on (x, 0): i / 11 - 5 and i % 11 - 5 both
        // run from -5 to 5, so i=0 gives (x-5, 63, -5) and i=120 gives (x+5, 63, 5).
        for (int i = 0; i < 121; i++) level.setBlock(new BlockPos(x + i / 11 - 5, 63, i % 11 - 5), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer p = TestWorld.join(server, name);
        p.setPos(x + 0.5, 64, 0.5);
        // A pitch of 90 aims the player straight down, so items act on the block column at the
        // player's feet.
        p.setXRot(90);
        return p;
    }

    /**
     * Hands the player a fresh one-item stack each call and returns what is in hand after the
     * server-side use, so a filled, emptied or destroyed bucket shows up as the returned stack
     * (empty when destroyed).
     */
    static ItemStack use(ServerPlayer p, Item item) {
        p.setItemInHand(H, new ItemStack(item));
        p.gameMode.useItem(p, p.level(), p.getMainHandItem(), H);
        return p.getMainHandItem();
    }

    static <T extends Entity> T mob(EntityType<T> type, int x, int z) {
        return type.spawn(level, new BlockPos(x, 64, z), EntitySpawnReason.COMMAND);
    }

    /**
     * Scoops the lava 1000 times; an empty hand counts as a melt, and every other result must be
     * the matching lava bucket.
     */
    static int melts(ServerPlayer p, Item bucket, Item lava) {
        int melted = 0;
        for (int i = 0; i < 1000; i++) {
            ItemStack got = use(p, bucket);
            if (got.isEmpty()) melted++;
            else assertTrue(got.is(lava));
        }
        return melted;
    }

    @Test
    void bucketsAndBowl() {
        ServerPlayer p = at("Bucket11", 11000);
        BlockPos feet = set(11000, Blocks.LAVA);
        int copper = melts(p, COPPER_BUCKET, COPPER_LAVA_BUCKET), iron = melts(p, Items.BUCKET, Items.LAVA_BUCKET);
        // Out of 1000 tries, copper must melt 121 to 199 times and iron 51 to 109 times; the
        // message shows both counts when the range fails.
        assertTrue(copper > 120 && copper < 200 && iron > 50 && iron < 110, copper + " " + iron);
        assertEquals(0, melts(p, ADAMANTIUM_BUCKET, ADAMANTIUM_LAVA_BUCKET));
        set(11000, Blocks.AIR);
        assertTrue(use(p, MITHRIL_WATER_BUCKET).is(MITHRIL_BUCKET) && level.getFluidState(feet).isSource());
        assertTrue(use(p, MITHRIL_BUCKET).is(MITHRIL_WATER_BUCKET) && use(p, Items.WATER_BUCKET).is(Items.BUCKET));
        assertTrue(use(p, Items.BOWL).is(WATER_BOWL));
        p.setPos(11002.5, 64, 0.5);
        BlockPos fence = set(11002, Blocks.OAK_FENCE);
        // The fence at x=11002 takes the water as a source, so the copper bucket waterlogs it and
        // comes back empty.
        assertTrue(use(p, COPPER_WATER_BUCKET).is(COPPER_BUCKET) && level.getFluidState(fence).isSource());
        p.setPos(11004.5, 64, 0.5);
        // A bucket subclass built on the spot under the id "odd", used to check that a plain water
        // BucketItem also places a source, at x=11004.
        BucketItem odd = new BucketItem(Fluids.WATER, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, AliveAndWellMain.id("odd")))) {};
        use(p, odd);
        assertTrue(level.getFluidState(feet.offset(4, 0, 0)).isSource());
        ServerLevel nether = server.getLevel(Level.NETHER);
        nether.setBlock(feet.below(), Blocks.STONE.defaultBlockState(), 3);
        p.teleportTo(nether, 11000.5, 64, 0.5);
        // In the nether both buckets still come back empty, but no water is left at the feet.
        assertTrue(use(p, MITHRIL_WATER_BUCKET).is(MITHRIL_BUCKET) && use(p, odd).is(Items.BUCKET) && nether.getFluidState(feet).isEmpty());
        p.teleportTo(level, 11004.5, 64, 0.5);
        p.setPos(10997.5, 64, 0.5);
        p.setGameMode(GameType.CREATIVE);
        // In creative the copper bucket stays full after pouring.
        assertTrue(use(p, COPPER_WATER_BUCKET).is(COPPER_WATER_BUCKET));
        // Waits the settle delay plus a 20-tick margin before checking which poured sources
        // remain.
        TestWorld.tick(server, BucketFluidSettle.SETTLE_DELAY + 20);
        assertTrue(level.getFluidState(feet.offset(-3, 0, 0)).isSource());
        assertTrue(level.getFluidState(feet).isEmpty() && level.getFluidState(feet.offset(4, 0, 0)).isEmpty());
    }

    @Test
    void xpCard() {
        ServerPlayer p = at("Card11", 11200);
        p.experienceLevel = 5; // 150 points where level L needs 10 * (L + 1)
        ItemStack card = new ItemStack(EX_COPPER);
        p.setItemInHand(H, card);
        card.use(level, p, H);
        // Taking 10 points leaves 140: levels 0 to 3 need 10+20+30+40 = 100, and the 40 left over
        // is 40 / 50 = 0.8 of level 4.
        assertTrue(card.get(XP_STORED) == 10 && p.totalExperience == 140 && p.experienceLevel == 4 && p.experienceProgress == 0.8F);
        card.set(XP_STORED, 995);
        card.use(level, p, H); // capacity 1000: takes 5
        p.setShiftKeyDown(true);
        card.use(level, p, H);
        TestWorld.tick(server, 1);
        // The capped use takes 5 (995 to 1000, player 135), then the sneaking use returns 10: the
        // card ends at 990 and the player at 145, which is (145 - 100) / 50 = 0.9 progress.
        assertTrue(card.get(XP_STORED) == 990 && p.totalExperience == 145 && p.experienceProgress == 0.9F);
    }

    @Test
    void ancientSword() {
        ServerPlayer p = at("Sword11", 11300);
        p.setTeam("t11");
        TestWorld.tick(server, 20);
        p.setItemInHand(H, new ItemStack(ANCIENT_SWORD));
        // The target and the pig two blocks off it, the team-mate pig beside it and the armor
        // stand are all within a few blocks of the hit.
        LivingEntity target = mob(EntityTypes.PIG, 11302, 0), near = mob(EntityTypes.PIG, 11302, 2);
        LivingEntity ally = mob(EntityTypes.PIG, 11303, 0), stand = mob(EntityTypes.ARMOR_STAND, 11301, 1);
        ally.setTeam("t11");
        float max = near.getMaxHealth();
        p.attack(target);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof LightningBolt b && b.isVisualOnly()));
        assertEquals(max - 5, near.getHealth(), 1e-4);
        assertTrue(ally.getHealth() == max && stand.getHealth() == stand.getMaxHealth() && p.getHealth() == p.getMaxHealth());
        // Read right after the first swing, so the second hit's splash is scaled by this partial
        // charge.
        float charge = p.getAttackStrengthScale(0.5F);
        p.attack(target);
        assertEquals(max - 5 - 5 * charge, near.getHealth(), 1e-4);
        // a real bolt: the sword's holder is spared
        mob(EntityTypes.LIGHTNING_BOLT, 11301, 0);
        TestWorld.tick(server, 1);
        assertTrue(ally.getHealth() < max && p.getHealth() == p.getMaxHealth());
    }

    @Test
    void ancientCityCompass() {
        ServerPlayer p = at("Compass11", 11400);
        boolean gated = CommonConfig.structureDayLimitEnabled;
        // The day limit is switched off only for the generation call and restored in finally, so
        // later tests see the configured value even if generation throws.
        CommonConfig.structureDayLimitEnabled = false;
        BlockPos city;
        try {
            city = level.structureStarts().generate(ResourceKey.create(Registries.STRUCTURE,
                Identifier.withDefaultNamespace("ancient_city")), 715, 2).orElseThrow().position();
        } finally {
            CommonConfig.structureDayLimitEnabled = gated;
        }
        ItemStack compass = new ItemStack(COMPASS_ANCIENT_CITY);
        p.getInventory().setItem(5, compass);
        TestWorld.tick(server, 40);
        // After 40 ticks in inventory slot 5, the compass's lodestone target must be the city's
        // start position.
        assertEquals(city, compass.get(DataComponents.LODESTONE_TRACKER).target().orElseThrow().pos());
    }
}
