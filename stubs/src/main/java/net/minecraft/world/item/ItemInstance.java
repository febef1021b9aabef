// Stand-in for Minecraft's ItemInstance.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public interface ItemInstance {
    Item getItem();

    int getCount();

    <T> T get(DataComponentType<? extends T> type);
}
