// Stand-in for Minecraft's StrongholdStructure.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StrongholdStructure extends Structure {
    public StrongholdStructure(Set<ResourceKey<Biome>> biomes) {
        super(biomes);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Y spans 10 to 39 from chunk coordinates alone, not Minecraft's seeded randomness.
        int y = 10 + Math.floorMod(context.chunkX() * 31 + context.chunkZ() * 17, 30);
        return Optional.of(new GenerationStub(context.chunkCenter(y)));
    }
}
