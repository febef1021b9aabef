/*
 * Adds monster spawn entries to the mushroom fields biome only. Each call passes a weight followed
 * by a minimum and maximum group size, and spawns are picked by weight among the biome's monster
 * entries. The eight weights here sum to 1030, so a spider is picked with about 200/1030 ≈ 19%
 * odds before any other monster entries the biome has.
 */
package com.mitetra.aliveandwell.worldgen;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biomes;

public final class MushroomFieldSpawns {
  private MushroomFieldSpawns() {}

  public static void init() {
    Predicate<BiomeSelectionContext> mushroomFields =
        BiomeSelectors.includeByKey(Biomes.MUSHROOM_FIELDS);

    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.SPIDER, 200, 4, 4);
    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.ZOMBIE, 190, 4, 4);
    // Weight 10 gives about 1% odds, and always as a single mob.
    BiomeModifications.addSpawn(
        mushroomFields, MobCategory.MONSTER, EntityTypes.ZOMBIE_VILLAGER, 10, 1, 1);
    BiomeModifications.addSpawn(
        mushroomFields, MobCategory.MONSTER, EntityTypes.SKELETON, 200, 4, 4);
    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.CREEPER, 200, 4, 4);
    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.SLIME, 200, 4, 4);
    // A low weight paired with a wider group size, so endermen are rare but can arrive one to four
    // at a time.
    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.ENDERMAN, 20, 1, 4);
    BiomeModifications.addSpawn(mushroomFields, MobCategory.MONSTER, EntityTypes.WITCH, 10, 1, 1);
  }
}
