// Stand-in for Minecraft's loot context key: names one typed value a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
