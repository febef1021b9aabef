// Stand-in for Minecraft's loot context key.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
