// Stand-in for Minecraft's EnvironmentAttributes: the attributes the mod reads.
package net.minecraft.world.attribute;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<Boolean> WATER_EVAPORATES = new EnvironmentAttribute<>(false);

    private EnvironmentAttributes() {}
}
