// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.EMPTY;

    @Override
    public int getContainerSize() { return 1; }

    @Override
    public ItemStack getItem(int slot) { return slot == 0 ? result : ItemStack.EMPTY; }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Null is stored as EMPTY here, while the game's result container is backed by a
        // NonNullList and rejects null.
        if (slot == 0) result = stack == null ? ItemStack.EMPTY : stack;
    }

    @Override
    public void setChanged() {
    }
}
