// Stand-in for Minecraft's LootParams: the level a loot table is rolled in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public record LootParams(ServerLevel level) {
}
