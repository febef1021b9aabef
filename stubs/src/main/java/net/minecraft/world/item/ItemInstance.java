// Stand-in for Minecraft's ItemInstance: read-only view of an item with count and data components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public interface ItemInstance {
    Item getItem();

    int getCount();

    <T> T get(DataComponentType<? extends T> type);
}
