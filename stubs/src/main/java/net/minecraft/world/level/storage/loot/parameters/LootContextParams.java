// Stand-in for Minecraft's LootContextParams: the keys of the values a loot roll may see.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemInstance;

public final class LootContextParams {
    public static final LootContextParam<ItemInstance> TOOL = new LootContextParam<>("tool");

    private LootContextParams() {
    }
}
