// Stand-in for Minecraft's StructureStart.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public record StructureStart(Structure structure, BlockPos position) {
}
