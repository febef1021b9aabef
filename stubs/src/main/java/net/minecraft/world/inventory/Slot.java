// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int index;

    /**
     * Takes no screen x and y position, unlike Minecraft's Slot constructor.
     */
    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() { container.setChanged(); }

    public boolean mayPlace(ItemStack stack) { return true; }

    public boolean mayPickup(Player player) { return true; }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    public ItemStack take(Player player) {
        if (!hasItem() || !mayPickup(player)) return ItemStack.EMPTY;
        ItemStack taken = getItem();
        container.setItem(slot, ItemStack.EMPTY);
        onTake(player, taken);
        return taken;
    }
}
