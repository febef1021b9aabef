// Stand-in for Minecraft's Structure.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class Structure {
    private final Set<ResourceKey<Biome>> biomes;

    protected Structure(Set<ResourceKey<Biome>> biomes) {
        this.biomes = Set.copyOf(biomes);
    }

    public Set<ResourceKey<Biome>> biomes() {
        return biomes;
    }

    public boolean isAllowedBiome(Holder<Biome> biome) {
        return biome != null && biome.unwrapKey().map(biomes::contains).orElse(false);
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        // The column check is this stub's own, whereas Minecraft's findValidGenerationPoint only
        // filters the found point by the biome at its position.
        if (!context.couldStructureExistInColumn(this)) return Optional.empty();
        Optional<GenerationStub> stub = findGenerationPoint(context);
        if (stub.isPresent() && !context.isValidBiome(stub.get(), this)) return Optional.empty();
        return stub;
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public record GenerationStub(BlockPos position) {
    }

    public static final class GenerationContext {
        private final RegistryAccess registryAccess;
        private final BiomeSource biomeSource;
        private final BiomeResolver biomeResolver;
        private final RandomState randomState;
        private final int chunkX;
        private final int chunkZ;
        private final int minY;
        private final int height;

        public GenerationContext(RegistryAccess registryAccess, BiomeSource biomeSource, RandomState randomState,
                                 int chunkX, int chunkZ, int minY, int height) {
            this.registryAccess = registryAccess;
            this.biomeSource = biomeSource;
            this.biomeResolver = biomeSource.createCachingResolver(randomState);
            this.randomState = randomState;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.minY = minY;
            this.height = height;
        }

        public RegistryAccess registryAccess() {
            return registryAccess;
        }

        public int chunkX() {
            return chunkX;
        }

        public int chunkZ() {
            return chunkZ;
        }

        public BlockPos chunkCenter(int y) {
            return new BlockPos(chunkX * 16 + 8, y, chunkZ * 16 + 8);
        }

        public boolean isValidBiome(GenerationStub stub, Structure structure) {
            BlockPos pos = stub.position();
            return structure.isAllowedBiome(biomeResolver.getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2));
        }

        public boolean couldStructureExistInColumn(Structure structure) {
            int quartX = (chunkX * 16 + 8) >> 2;
            int quartZ = (chunkZ * 16 + 8) >> 2;
            int minQuartY = minY >> 2;
            int sizeY = height >> 2;
            BiomeResolver column = biomeSource.createResolverForChunk(randomState.sampler(), quartX, minQuartY, quartZ, 1, sizeY, 1);
            for (int quartY = minQuartY; quartY < minQuartY + sizeY; quartY++) {
                if (structure.isAllowedBiome(column.getNoiseBiome(quartX, quartY, quartZ))) return true;
            }
            return false;
        }
    }
}
