// Stand-in for Minecraft's BiomeGenerationSettings.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeGenerationSettings {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

    public boolean hasFeature(ResourceKey<PlacedFeature> key) {
        return features.values().stream().flatMap(List::stream).anyMatch(h -> h.is(key));
    }

    /**
     * Vanilla feature lists are fixed once built; this stub lets features be added and removed
     * afterwards.
     */
    public void addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
        features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
    }

    public boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {
        List<Holder<PlacedFeature>> list = features.get(step);
        return list != null && list.removeIf(h -> h.is(key));
    }
}
