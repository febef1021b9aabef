// Stand-in for Minecraft's Orientation: the direction data of a neighbour update.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {}
}
