// Stand-in for Minecraft's MobCategory: spawn categories of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
