// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition: the input slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public final class ItemCombinerMenuSlotDefinition {
    private final List<SlotDefinition> inputSlots;
    private final int resultSlotIndex;

    private ItemCombinerMenuSlotDefinition(List<SlotDefinition> inputSlots, int resultSlotIndex) {
        this.inputSlots = inputSlots;
        this.resultSlotIndex = resultSlotIndex;
    }

    public static Builder create() { return new Builder(); }

    public List<SlotDefinition> getSlots() { return inputSlots; }

    public int getNumOfInputSlots() { return inputSlots.size(); }

    public record SlotDefinition(int slotIndex, Predicate<ItemStack> mayPlace) {
    }

    public static final class Builder {
        private final List<SlotDefinition> slots = new ArrayList<>();
        private int resultSlotIndex;

        public Builder withSlot(int slotIndex, Predicate<ItemStack> mayPlace) {
            slots.add(new SlotDefinition(slotIndex, mayPlace));
            return this;
        }

        public Builder withResultSlot(int slotIndex) {
            this.resultSlotIndex = slotIndex;
            return this;
        }

        /**
         * Building without withResultSlot leaves the result index at 0 here, while the game's
         * builder throws when no result slot was defined.
         */
        public ItemCombinerMenuSlotDefinition build() {
            return new ItemCombinerMenuSlotDefinition(List.copyOf(slots), resultSlotIndex);
        }
    }
}
