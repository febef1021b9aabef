// Stand-in for Minecraft's StructureTags: vanilla Structure tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Holds only one of Minecraft's structure tags.
 */
public final class StructureTags {
    public static final TagKey<Structure> ON_ANCIENT_CITY_MAPS = create("on_ancient_city_maps");

    private StructureTags() {
    }

    private static TagKey<Structure> create(String path) {
        return TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(path));
    }
}
