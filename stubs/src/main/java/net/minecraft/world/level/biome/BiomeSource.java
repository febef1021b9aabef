// Stand-in for Minecraft's BiomeSource: picks the biome at a quart position.
package net.minecraft.world.level.biome;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class BiomeSource {
    public abstract Collection<Holder<Biome>> possibleBiomes();

    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

    public BiomeResolver createResolver(Climate.Sampler sampler) {
        return (x, y, z) -> getNoiseBiome(x, y, z, sampler);
    }

    public BiomeResolver createUncachedResolver(RandomState randomState) {
        return createResolver(randomState.sampler());
    }

    public BiomeResolver createCachingResolver(RandomState randomState) {
        BiomeResolver direct = createResolver(randomState.sampler());
        Map<String, Holder<Biome>> cache = new HashMap<>();
        return (x, y, z) -> cache.computeIfAbsent(x + "," + y + "," + z, k -> direct.getNoiseBiome(x, y, z));
    }

    public BiomeResolver createResolverForChunk(Climate.Sampler sampler, int quartX, int minQuartY, int quartZ,
                                                int sizeX, int sizeY, int sizeZ) {
        return (x, y, z) -> getNoiseBiome(clamp(x, quartX, sizeX), clamp(y, minQuartY, sizeY), clamp(z, quartZ, sizeZ), sampler);
    }

    private static int clamp(int value, int min, int size) {
        return Math.max(min, Math.min(min + size - 1, value));
    }
}
