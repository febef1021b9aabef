// Stand-in for Minecraft's Biome.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public final class Biome {
    /**
     * Vanilla biomes hold no key; the registry holder supplies it.
     */
    private final ResourceKey<Biome> key;
    private final BiomeGenerationSettings generationSettings = new BiomeGenerationSettings();
    private final MobSpawnSettings mobSettings = new MobSpawnSettings();

    public Biome(ResourceKey<Biome> key) {
        this.key = key;
    }

    public ResourceKey<Biome> key() {
        return key;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }

    @Override
    public String toString() {
        return "Biome[" + key.identifier() + "]";
    }
}
