// Stand-in for Minecraft's per-level structure bookkeeping (structure starts per chunk).
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;

public final class StructureStarts {
    private final RegistryAccess registryAccess;
    private final BiomeSource biomeSource;
    private final RandomState randomState;
    private final int minY;
    private final int height;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureStarts(RegistryAccess registryAccess, BiomeSource biomeSource, RandomState randomState, int minY, int height) {
        this.registryAccess = registryAccess;
        this.biomeSource = biomeSource;
        this.randomState = randomState;
        this.minY = minY;
        this.height = height;
    }

    public static StructureStarts forLevel(RegistryAccess registryAccess, ResourceKey<Level> dimension) {
        if (!(registryAccess instanceof WorldgenRegistryAccess worldgen)) {
            throw new IllegalArgumentException("Structures need a WorldgenRegistryAccess, got " + registryAccess);
        }
        boolean overworld = dimension == Level.OVERWORLD;
        return new StructureStarts(registryAccess, worldgen.biomeSource(dimension), worldgen.randomState(),
            overworld ? -64 : 0, overworld ? 384 : 256);
    }

    public Optional<StructureStart> generate(ResourceKey<Structure> key, int chunkX, int chunkZ) {
        Structure structure = registryAccess.lookupOrThrow(Registries.STRUCTURE).getValue(key);
        if (structure == null) throw new IllegalArgumentException("Unknown structure " + key.identifier());
        Structure.GenerationContext context =
            new Structure.GenerationContext(registryAccess, biomeSource, randomState, chunkX, chunkZ, minY, height);
        Optional<StructureStart> start = structure.findValidGenerationPoint(context)
            .map(stub -> new StructureStart(structure, stub.position()));
        start.ifPresent(starts::add);
        return start;
    }

    public List<StructureStart> starts() {
        return Collections.unmodifiableList(starts);
    }

    /**
     * Only starts recorded by earlier generate calls are searched, so a structure in a chunk never
     * passed to generate is not found, unlike Minecraft's structure locating, which also works out
     * placements in chunks not yet generated.
     */
    public BlockPos findNearest(TagKey<Structure> tag, BlockPos from, int radiusChunks) {
        Registry<Structure> registry = registryAccess.lookupOrThrow(Registries.STRUCTURE);
        BlockPos best = null;
        for (StructureStart start : starts) {
            BlockPos pos = start.position();
            if (!registry.isInTag(tag, start.structure())) continue;
            if (Math.abs((pos.getX() >> 4) - (from.getX() >> 4)) > radiusChunks
                || Math.abs((pos.getZ() >> 4) - (from.getZ() >> 4)) > radiusChunks) continue;
            if (best == null || pos.distSqr(from) < best.distSqr(from)) best = pos;
        }
        return best;
    }
}
