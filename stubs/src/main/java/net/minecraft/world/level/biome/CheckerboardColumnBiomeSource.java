// Stand-in for Minecraft's CheckerboardColumnBiomeSource.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import net.minecraft.core.Holder;

public class CheckerboardColumnBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes;
    private final int cellShift;
    private final Holder<Biome> deepBiome;
    private final int deepBelowQuartY;

    public CheckerboardColumnBiomeSource(List<Holder<Biome>> biomes, int cellShift) {
        this(biomes, cellShift, null, Integer.MIN_VALUE);
    }

    public CheckerboardColumnBiomeSource(List<Holder<Biome>> biomes, int cellShift, Holder<Biome> deepBiome, int deepBelowQuartY) {
        if (biomes.isEmpty()) throw new IllegalArgumentException("A biome source needs at least one biome");
        this.biomes = List.copyOf(biomes);
        // The shift is used as given, whereas vanilla takes a size and shifts by size plus 2.
        this.cellShift = cellShift;
        this.deepBiome = deepBiome;
        this.deepBelowQuartY = deepBelowQuartY;
    }

    @Override
    public Collection<Holder<Biome>> possibleBiomes() {
        LinkedHashSet<Holder<Biome>> all = new LinkedHashSet<>(biomes);
        if (deepBiome != null) all.add(deepBiome);
        return Collections.unmodifiableList(new ArrayList<>(all));
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        // Vanilla has no deep-biome override; it uses only the checkerboard.
        if (deepBiome != null && quartY < deepBelowQuartY) return deepBiome;
        return biomes.get(Math.floorMod((quartX >> cellShift) + (quartZ >> cellShift), biomes.size()));
    }
}
