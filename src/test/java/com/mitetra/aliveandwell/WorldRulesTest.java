/*
 * Checks world generation, loot, falling blocks, reach and mining rules on one dedicated server
 * started when the class loads. The structure test changes AliveAndWellMain.day and config fields
 * and restores them in finally. The world generation checks read biome settings and placed
 * features through WorldgenRegistryAccess. The block and mining tests place blocks around x 12000
 * and tick the server, and mine measures block breaking in ticks.
 */
package com.mitetra.aliveandwell;

import static com.mitetra.aliveandwell.worldgen.AliveWorldGen.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.util.config.CommonConfig;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import org.junit.jupiter.api.Test;

/** World rules. */
class WorldRulesTest {
    /**
     * Base x for the block and mining tests, well away from TestWorld's floor at the origin; X >>
     * 2 = 3000 is its quart coordinate for the biome lookups.
     */
    private static final int X = 12000;
    private static final MinecraftServer SERVER = TestWorld.start(true);

    /** Chunk 750 is plains, 754 dark forest. */
    private static boolean generates(String path, int chunkX) {
        // Tries to start the structure in the given chunk at chunk z 0 and reports whether a start
        // was produced.
        return SERVER.overworld().structureStarts()
            .generate(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(path)), chunkX, 0).isPresent();
    }

    @Test
    void structuresWaitForTheirDayAndBiomes() {
        // The player exists so advancement criteria can be awarded; it is discarded in finally.
        var player = TestWorld.join(SERVER, "World1213s");
        TestWorld.tick(SERVER, 1);
        int day = AliveAndWellMain.day;
        try {
            AliveAndWellMain.day = 31;
            // On day 31 neither structure starts; on day 32 the mansion does, but the plains
            // village still waits.
            assertFalse(generates("mansion", 754) || generates("village_plains", 750));
            AliveAndWellMain.day = 32;
            assertTrue(generates("mansion", 754));
            assertFalse(generates("village_plains", 750));
            // Awarding the iron_pickaxe criterion of story/iron_tools lets the village start, and
            // villageGenerate = false blocks it again.
            player.getAdvancements().award(SERVER.getAdvancements().get(Identifier.withDefaultNamespace("story/iron_tools")), "iron_pickaxe");
            assertTrue(generates("village_plains", 750));
            CommonConfig.villageGenerate = false;
            assertFalse(generates("village_plains", 750));
            CommonConfig.villageGenerate = true;

            // With plains disabled, the biome at quart x 3000 and quart y 16 (block y 64) must be
            // neither plains nor the void, and the plains village no longer starts.
            CommonConfig.disabledBiomes.add("minecraft:plains");
            var access = (WorldgenRegistryAccess) SERVER.registryAccess();
            var resolver = access.biomeSource(Level.OVERWORLD).createCachingResolver(access.randomState());
            var biome = resolver.getNoiseBiome(X >> 2, 16, 0);
            assertFalse(biome.is(Biomes.PLAINS) || biome.is(Biomes.THE_VOID), biome.toString());
            assertFalse(generates("village_plains", 750));
            // Once these are disabled too, the same point must resolve to deep dark.
            CommonConfig.disabledBiomes.addAll(List.of("minecraft:forest", "minecraft:desert", "minecraft:mushroom_fields",
                "minecraft:dark_forest", "minecraft:windswept_hills"));
            assertTrue(resolver.getNoiseBiome(X >> 2, 16, 0).is(Biomes.DEEP_DARK));
        } finally {
            // Put every changed setting back, even when an assertion fails.
            CommonConfig.villageGenerate = true;
            CommonConfig.disabledBiomes.clear();
            AliveAndWellMain.day = day;
            player.discard();
        }
    }

    @Test
    void worldGenFeaturesAndLoot() {
        var access = (WorldgenRegistryAccess) SERVER.registryAccess();
        var biomes = access.lookupOrThrow(Registries.BIOME);
        var hills = biomes.getValue(Biomes.WINDSWEPT_HILLS).getGenerationSettings();
        // Windswept hills must lose vanilla emerald ore and must not get the Nether adamantium
        // feature, which nether wastes must have.
        assertFalse(hills.hasFeature(VANILLA_EMERALD_ORE) || hills.hasFeature(ADAMANTIUM_NETHER));
        assertTrue(biomes.getValue(Biomes.NETHER_WASTES).getGenerationSettings().hasFeature(ADAMANTIUM_NETHER));
        for (var key : List.of(OVERWORLD_EMERALD_ORE, MITHRIL_DEEPSLATE, MITHRIL_DEEPSLATE_MEDIUM,
                MITHRIL_DEEPSLATE_LARGE, MITHRIL_DEEPSLATE_BURIED, ADAMANTIUM_NETHER)) {
            // Each feature except ADAMANTIUM_NETHER must be in the hills, and every block named in
            // a feature's targets array must be vanilla or registered.
            assertTrue(key == ADAMANTIUM_NETHER || hills.hasFeature(key), key.toString());
            for (var target : access.placedFeature(key).value().feature().value().config().getAsJsonArray("targets")) {
                var ore = Identifier.parse(target.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
                assertTrue(ore.getNamespace().equals("minecraft") || BuiltInRegistries.BLOCK.containsKey(ore), ore.toString());
            }
        }
        // Mushroom fields must list 8 monster spawn entries.
        assertEquals(8, biomes.getValue(Biomes.MUSHROOM_FIELDS).getMobSettings().getMobs(MobCategory.MONSTER).size());

        var chest = new SimpleContainer(27);
        // The fixed seed 1L makes the chest contents repeatable.
        new LootTable(Identifier.fromNamespaceAndPath("world1213", "chest")).fill(chest, new LootParams(SERVER.overworld()), 1L);
        int[] counts = new int[3];
        // Adds the counts of the first six slots into three buckets: bread, iron ingots and
        // everything else; the expected totals are 2, 3 and 1.
        for (int i = 0; i < 6; i++) counts[chest.getItem(i).is(Items.BREAD) ? 0 : chest.getItem(i).is(Items.IRON_INGOT) ? 1 : 2] += chest.getItem(i).getCount();
        assertArrayEquals(new int[] {2, 3, 1}, counts);
    }

    @Test
    void listedBlocksFallAndFireLightsNoPortal() {
        var level = SERVER.overworld();
        int z = 0;
        for (Block block : List.of(Blocks.DIRT, Blocks.COARSE_DIRT, Blocks.RED_SAND, Blocks.SOUL_SAND, Blocks.SOUL_SOIL, Blocks.COBBLESTONE)) {
            // Each block gets its own column at z 2, 4 and so on up to 12, so blocks from
            // different columns cannot land on each other.
            BlockPos base = new BlockPos(X, 60, z += 2);
            level.setBlock(base, Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(base.above(5), block.defaultBlockState(), 3);
            // Set five blocks above the base with no ticks in between, every listed block must
            // already rest on base + 1, while cobblestone stays up.
            assertEquals(block != Blocks.COBBLESTONE, level.getBlockState(base.above()).is(block), block + "");
            level.setBlock(base.above(), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(base.above(2), block.defaultBlockState(), 3);
            // Second case: the block sits on a stone support, and once the support is removed it
            // must drop into the gap.
            level.setBlock(base.above(), Blocks.AIR.defaultBlockState(), 3);
            assertEquals(block != Blocks.COBBLESTONE, level.getBlockState(base.above()).is(block), block + "");
        }
        BlockPos fire = new BlockPos(X, 61, 30);
        level.setBlock(fire.below(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        level.setBlock(fire, Blocks.FIRE.defaultBlockState(), 3);
        // Fire on obsidian must not be recorded in portalLightAttempts.
        assertFalse(level.portalLightAttempts.contains(fire));
    }

    /** Starts breaking the block set at x blocks from the player; the ticks until it broke, or -1 after 300. */
    private static int mine(ServerPlayer player, int x, BlockState state) {
        BlockPos pos = new BlockPos(X + x, 64, 40);
        // Stone under the block gives it a floor, and the row z 40 matches the player's position
        // in reachMiningAndExperience.
        SERVER.overworld().setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        SERVER.overworld().setBlock(pos, state, 3);
        player.gameMode.handleBlockBreakAction(pos, true);
        for (int ticks = 1; ticks <= 300; ticks++) {
            TestWorld.tick(SERVER, 1);
            // Returns the first tick on which the position reads as air.
            if (SERVER.overworld().getBlockState(pos).isAir()) return ticks;
        }
        return -1;
    }

    @Test
    void reachMiningAndExperience() {
        var player = TestWorld.join(SERVER, "World1213p");
        // The player stands at X + 0.5 in row z 40 on a stone block, so mine's x argument is the
        // horizontal distance in blocks.
        player.setPos(X + 0.5, 64, 40.5);
        SERVER.overworld().setBlock(new BlockPos(X, 63, 40), Blocks.STONE.defaultBlockState(), 3);
        try {
            var log = Blocks.OAK_LOG.defaultBlockState();
            var dirt = Blocks.DIRT.defaultBlockState();
            assertEquals(4.0, player.blockInteractionRange());
            assertEquals(3.0, player.entityInteractionRange());
            // The cow is never added to the world; the attack at 4 blocks does no damage, while
            // the attack after moving it to 3 blocks hurts it.
            Cow cow = new Cow(EntityTypes.COW, SERVER.overworld());
            cow.setPos(X + 4.5, 64, 40.5);
            player.attack(cow);
            cow.setPos(X + 3.5, 64, 40.5);
            assertEquals(cow.getMaxHealth(), cow.getHealth());
            player.attack(cow);
            assertTrue(cow.getHealth() < cow.getMaxHealth());
            assertTrue(player.getDestroySpeed(log) < 0 && player.getDestroySpeed(Blocks.IRON_ORE.defaultBlockState()) < 0);
            // With bare hands the destroy speed is negative for logs and iron ore, so the log is
            // still standing after 300 ticks.
            assertEquals(-1, mine(player, 2, log));
            player.experienceLevel = 10;
            // At level 10 the bare-hand speed on dirt is 0.05 x 1.3 = 0.065.
            assertEquals(0.05F * 1.3F, player.getDestroySpeed(dirt), 1e-6);
            // At 6 blocks the dirt is beyond the 4-block reach, so it never breaks.
            assertEquals(-1, mine(player, 6, dirt));
            // 0.5 x 30 / 0.065 is about 230.8, so the dirt first reads as air on tick 231.
            assertEquals(231, mine(player, 3, dirt)); // 0.5 hardness x 30 / 0.065
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
            assertTrue(player.getDestroySpeed(log) > 0 && mine(player, 2, log) > 0);
            CommonConfig.miningSpeedReductionEnabled = false;
            // With the reduction switched off, the dirt speed is a plain 1.0; finally switches it
            // back on.
            assertEquals(1.0F, player.getDestroySpeed(dirt));

            player.experienceLevel = 2;
            player.experienceProgress = 0.5F;
            TestWorld.tick(SERVER, 1);
            // After one tick, level 2 with half a level of progress must show 45 total experience.
            assertEquals(45, player.totalExperience);
        } finally {
            CommonConfig.miningSpeedReductionEnabled = true;
            player.discard();
        }
    }
}
