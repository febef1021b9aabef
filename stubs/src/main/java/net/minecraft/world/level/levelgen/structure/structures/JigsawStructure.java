// Stand-in for Minecraft's JigsawStructure.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public class JigsawStructure extends Structure {
    private final int startHeight;

    public JigsawStructure(Set<ResourceKey<Biome>> biomes, int startHeight) {
        super(biomes);
        this.startHeight = startHeight;
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Always succeeds, at the chunk centre; Minecraft's jigsaw placement can find nothing.
        return Optional.of(new GenerationStub(context.chunkCenter(startHeight)));
    }
}
