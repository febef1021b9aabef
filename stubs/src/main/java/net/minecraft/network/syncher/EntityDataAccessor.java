// Stand-in for Minecraft's EntityDataAccessor: a synced entity data slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
