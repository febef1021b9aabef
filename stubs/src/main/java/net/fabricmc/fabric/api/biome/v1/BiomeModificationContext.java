// Stand-in for Fabric's BiomeModificationContext.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Fabric's context also offers weather and effects access, absent here.
 */
public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    SpawnSettingsContext getSpawnSettings();

    interface GenerationSettingsContext {
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);

        boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);
    }

    interface SpawnSettingsContext {
        void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData spawnerData);
    }
}
