// Stand-in for Minecraft's InteractionResult: outcome of using an item/block/entity.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface InteractionResult {
    /**
     * SUCCESS and CONSUME differ only by name in this stub, whereas in Minecraft they differ by
     * which side swings the hand.
     */
    Success SUCCESS = new Success("SUCCESS", null);
    Success CONSUME = new Success("CONSUME", null);
    InteractionResult FAIL = new Plain("FAIL");
    InteractionResult PASS = new Plain("PASS");

    final class Success implements InteractionResult {
        private final String name;
        private final ItemStack heldItemTransformedTo;

        private Success(String name, ItemStack heldItemTransformedTo) {
            this.name = name;
            this.heldItemTransformedTo = heldItemTransformedTo;
        }

        public Success heldItemTransformedTo(ItemStack stack) {
            return new Success(name, stack);
        }

        public ItemStack heldItemTransformedTo() {
            return heldItemTransformedTo;
        }

        @Override
        public String toString() { return name + (heldItemTransformedTo == null ? "" : "->" + heldItemTransformedTo); }
    }

    final class Plain implements InteractionResult {
        private final String name;

        private Plain(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
