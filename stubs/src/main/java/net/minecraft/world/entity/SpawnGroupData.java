// Stand-in for Minecraft's SpawnGroupData: data shared by a group spawned together (opaque marker).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
