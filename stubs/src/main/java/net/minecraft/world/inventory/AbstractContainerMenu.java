// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots and synced data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> remoteDataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        remoteDataSlots.add(0);
        return dataSlot;
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    public void broadcastChanges() {
        // Only records data slot values; Minecraft also syncs item slots to the client.
        for (int i = 0; i < dataSlots.size(); i++) remoteDataSlots.set(i, dataSlots.get(i).get());
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /**
     * Empty; Minecraft gives back or drops the stack held on the cursor.
     */
    public void removed(Player player) {
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty()) continue;
            container.setItem(i, ItemStack.EMPTY);
            if (!player.getInventory().add(stack)) player.drop(stack, false, false);
        }
    }
}
