// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) items.add(ItemStack.EMPTY);
    }

    public void addListener(ContainerListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getContainerSize() { return items.size(); }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Null becomes EMPTY here and the count is not capped, whereas Minecraft stores the stack
        // as given, limited to its maximum stack size.
        items.set(slot, stack == null ? ItemStack.EMPTY : stack);
        setChanged();
    }

    @Override
    public void setChanged() {
        for (ContainerListener listener : List.copyOf(listeners)) listener.containerChanged(this);
    }

    @Override
    public String toString() { return items.toString(); }
}
