// Stand-in for Minecraft's StructureStart: a structure that was generated, and where it starts.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public record StructureStart(Structure structure, BlockPos position) {
}
