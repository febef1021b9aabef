// Stand-in for Minecraft's EnvironmentAttribute: a value a dimension may set, with its default.
package net.minecraft.world.attribute;

public record EnvironmentAttribute<T>(T defaultValue) {}
