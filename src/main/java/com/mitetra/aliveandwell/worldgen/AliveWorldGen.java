/*
 * Changes overworld and Nether biome generation and starts the mushroom-field spawn changes. init
 * is the only entry point: it registers mob spawns, then swaps vanilla emerald ore for the mod's
 * own emerald feature, then adds the mithril and adamantium ores. Each constant is a
 * placed-feature registry key built by placedFeature; these keys only name features by namespace
 * and path, and the biome modifications look up the actual features by key.
 */
package com.mitetra.aliveandwell.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class AliveWorldGen {
  /**
   * Key in the minecraft namespace, used only so the vanilla emerald feature can be removed from
   * overworld biomes.
   */
  public static final ResourceKey<PlacedFeature> VANILLA_EMERALD_ORE =
      placedFeature("minecraft", "ore_emerald");
  public static final ResourceKey<PlacedFeature> OVERWORLD_EMERALD_ORE =
      placedFeature("aliveandwell", "ore_emerald_overworld");
  public static final ResourceKey<PlacedFeature> MITHRIL_DEEPSLATE =
      placedFeature("aliveandwell", "ore_mithril_deepslate");
  public static final ResourceKey<PlacedFeature> MITHRIL_DEEPSLATE_MEDIUM =
      placedFeature("aliveandwell", "ore_mithril_deepslate_medium");
  public static final ResourceKey<PlacedFeature> MITHRIL_DEEPSLATE_LARGE =
      placedFeature("aliveandwell", "ore_mithril_deepslate_large");
  public static final ResourceKey<PlacedFeature> MITHRIL_DEEPSLATE_BURIED =
      placedFeature("aliveandwell", "ore_mithril_deepslate_buried");
  public static final ResourceKey<PlacedFeature> ADAMANTIUM_NETHER =
      placedFeature("aliveandwell", "ore_adamantium_nether");

  private AliveWorldGen() {}

  /**
   * Registers biome modifications with Fabric rather than editing biomes directly, so it runs once
   * during mod initialisation, before biomes are built.
   */
  public static void init() {
    MushroomFieldSpawns.init();
    initEmeraldOres();
    initCustomOres();
  }

  private static void initEmeraldOres() {
    // Removal and addition run inside one REPLACEMENTS-phase modifier, so every overworld biome
    // gets OVERWORLD_EMERALD_ORE whether or not it had the vanilla feature to remove.
    BiomeModifications.create(Identifier.fromNamespaceAndPath("aliveandwell", "emerald_overworld"))
        .add(
            ModificationPhase.REPLACEMENTS,
            BiomeSelectors.foundInOverworld(),
            context -> {
              context
                  .getGenerationSettings()
                  .removeFeature(GenerationStep.Decoration.UNDERGROUND_ORES, VANILLA_EMERALD_ORE);
              context
                  .getGenerationSettings()
                  .addFeature(GenerationStep.Decoration.UNDERGROUND_ORES, OVERWORLD_EMERALD_ORE);
            });
  }

  private static void initCustomOres() {
    // Raw array creation is used because Java cannot create a generic ResourceKey<PlacedFeature>[]
    // directly.
    ResourceKey<PlacedFeature>[] deepslateMithril = new ResourceKey[] {
            MITHRIL_DEEPSLATE,
            MITHRIL_DEEPSLATE_MEDIUM,
            MITHRIL_DEEPSLATE_LARGE,
            MITHRIL_DEEPSLATE_BURIED
    };
    // Each of the four mithril variants is added to every overworld biome as a separate feature,
    // so their ore veins add up rather than replace one another.
    for (ResourceKey<PlacedFeature> key : deepslateMithril) {
      BiomeModifications.addFeature(
              BiomeSelectors.foundInOverworld(),
              GenerationStep.Decoration.UNDERGROUND_ORES,
              key
      );
    }

    // Adamantium is added only to Nether biomes.
    BiomeModifications.addFeature(
            BiomeSelectors.foundInTheNether(),
            GenerationStep.Decoration.UNDERGROUND_ORES,
            ADAMANTIUM_NETHER
    );
  }

  /**
   * Pairs a namespace and path into a PLACED_FEATURE registry key, e.g. ("aliveandwell",
   * "ore_adamantium_nether").
   */
  private static ResourceKey<PlacedFeature> placedFeature(String namespace, String path) {
    return ResourceKey.create(
        Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(namespace, path));
  }
}
