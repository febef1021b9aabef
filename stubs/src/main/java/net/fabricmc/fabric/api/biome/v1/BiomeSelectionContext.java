// Stand-in for Fabric's BiomeSelectionContext: what a biome selector sees of one biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    boolean canGenerateIn(ResourceKey<Level> dimension);
}
