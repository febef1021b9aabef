// Stand-in for Minecraft's Orientation: the direction data of a neighbour update (not modelled; passed as null).
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {}
}
