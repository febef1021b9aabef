// Stand-in for Minecraft's WoodlandMansionStructure: starts on the surface.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public class WoodlandMansionStructure extends Structure {
    public WoodlandMansionStructure(Set<ResourceKey<Biome>> biomes) {
        super(biomes);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Fixed y of 64; Minecraft's samples terrain height and can fail.
        return Optional.of(new GenerationStub(context.chunkCenter(64)));
    }
}
