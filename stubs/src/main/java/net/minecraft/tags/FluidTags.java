// Stand-in for Minecraft's FluidTags: vanilla Fluid tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;

/**
 * Vanilla also declares a lava tag.
 */
public final class FluidTags {
    public static final TagKey<Fluid> WATER = create("water");

    private FluidTags() {
    }

    private static TagKey<Fluid> create(String path) {
        return TagKey.create(Registries.FLUID, Identifier.withDefaultNamespace(path));
    }
}
