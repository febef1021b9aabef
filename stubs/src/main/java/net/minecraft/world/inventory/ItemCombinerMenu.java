// Stand-in for Minecraft's ItemCombinerMenu: two input slots that make a result.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Player player;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    /**
     * Unlike Minecraft's ItemCombinerMenu, no player inventory or hotbar slots are added, so this
     * menu holds only the input slots and the one result slot.
     */
    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access,
                            ItemCombinerMenuSlotDefinition slotDefinition) {
        super(menuType, containerId);
        this.access = access;
        this.player = inventory.player;
        SimpleContainer inputs = new SimpleContainer(slotDefinition.getNumOfInputSlots());
        inputs.addListener(this::slotsChanged);
        this.inputSlots = inputs;
        for (ItemCombinerMenuSlotDefinition.SlotDefinition definition : slotDefinition.getSlots()) {
            addSlot(new Slot(inputSlots, definition.slotIndex()) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return definition.mayPlace().test(stack);
                }
            });
        }
        addSlot(new Slot(resultSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return ItemCombinerMenu.this.mayPickup(player, hasItem());
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                ItemCombinerMenu.this.onTake(player, stack);
            }
        });
    }

    public abstract void createResult();

    public abstract boolean mayPickup(Player player, boolean hasStack);

    public abstract void onTake(Player player, ItemStack stack);

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == inputSlots) createResult();
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, inputSlots));
    }
}
