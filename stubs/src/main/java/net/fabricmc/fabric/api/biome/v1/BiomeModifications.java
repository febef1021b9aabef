// Stand-in for Fabric's BiomeModifications.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private record Step(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                        Consumer<BiomeModificationContext> modifier) {
    }

    private static final List<Step> STEPS = new ArrayList<>();
    private static final Set<RegistryAccess> APPLIED = Collections.newSetFromMap(new WeakHashMap<>());

    private BiomeModifications() {
    }

    public static BiomeModification create(Identifier id) {
        return new BiomeModification(id);
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
                                  ResourceKey<PlacedFeature> feature) {
        create(feature.identifier()).add(ModificationPhase.ADDITIONS, selector,
            context -> context.getGenerationSettings().addFeature(step, feature));
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
                                int weight, int minCount, int maxCount) {
        MobSpawnSettings.SpawnerData data = new MobSpawnSettings.SpawnerData(type, weight, minCount, maxCount);
        create(Identifier.fromNamespaceAndPath("fabric", "add_spawn")).add(ModificationPhase.ADDITIONS, selector,
            context -> context.getSpawnSettings().addSpawn(category, data));
    }

    static synchronized void record(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                    Consumer<BiomeModificationContext> modifier) {
        STEPS.add(new Step(id, phase, selector, modifier));
    }

    /**
     * Fabric has no public applyAll and applies registered modifications itself when the server
     * loads its biomes. Here a caller must invoke it, and each registry access object is modified
     * at most once.
     */
    public static synchronized void applyAll(RegistryAccess access) {
        if (!(access instanceof WorldgenRegistryAccess worldgen)) {
            throw new IllegalArgumentException("Biome modifications need a WorldgenRegistryAccess, got " + access);
        }
        if (!APPLIED.add(access)) return;
        Registry<Biome> biomes = access.lookupOrThrow(Registries.BIOME);
        for (ModificationPhase phase : ModificationPhase.values()) {
            for (Step step : STEPS) {
                if (step.phase() != phase) continue;
                for (Biome biome : biomes) {
                    if (!step.selector().test(selection(worldgen, biome))) continue;
                    try {
                        step.modifier().accept(modification(worldgen, biome));
                    } catch (RuntimeException e) {
                        throw new IllegalStateException("Biome modification " + step.id() + " failed on "
                            + biome.key().identifier() + ": " + e.getMessage(), e);
                    }
                }
            }
        }
    }

    private static BiomeSelectionContext selection(WorldgenRegistryAccess access, Biome biome) {
        return new BiomeSelectionContext() {
            @Override
            public ResourceKey<Biome> getBiomeKey() {
                return biome.key();
            }

            @Override
            public boolean canGenerateIn(ResourceKey<Level> dimension) {
                return access.biomeSources().containsKey(dimension)
                    && access.biomeSource(dimension).possibleBiomes().stream().anyMatch(h -> h.is(biome.key()));
            }
        };
    }

    private static BiomeModificationContext modification(WorldgenRegistryAccess access, Biome biome) {
        BiomeModificationContext.GenerationSettingsContext generation = new BiomeModificationContext.GenerationSettingsContext() {
            @Override
            public void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
                biome.getGenerationSettings().addFeature(step, access.placedFeature(feature));
            }

            @Override
            public boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
                access.placedFeature(feature);
                return biome.getGenerationSettings().removeFeature(step, feature);
            }
        };
        BiomeModificationContext.SpawnSettingsContext spawns = (category, data) -> biome.getMobSettings().addSpawn(category, data);
        return new BiomeModificationContext() {
            @Override
            public GenerationSettingsContext getGenerationSettings() {
                return generation;
            }

            @Override
            public SpawnSettingsContext getSpawnSettings() {
                return spawns;
            }
        };
    }
}
