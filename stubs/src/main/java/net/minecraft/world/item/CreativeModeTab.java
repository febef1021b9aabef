// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems = List.of();
    private List<ItemStack> displayItemsSearchTab = List.of();
    private ItemStack iconItemStack;

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public Component getDisplayName() { return displayName; }

    public ItemStack getIconItem() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    public void buildContents(ItemDisplayParameters parameters) {
        ItemDisplayBuilder builder = new ItemDisplayBuilder();
        displayItemsGenerator.accept(parameters, builder);
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(builder.tabContents, builder.searchTabContents);
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(this, output);
        displayItems = List.copyOf(output.getDisplayStacks());
        displayItemsSearchTab = List.copyOf(output.getSearchTabStacks());
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    public List<ItemStack> getSearchTabDisplayItems() { return displayItemsSearchTab; }

    public boolean contains(ItemStack stack) {
        for (ItemStack shown : displayItemsSearchTab) {
            if (ItemStack.isSameItemSameComponents(shown, stack)) return true;
        }
        return false;
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) {
            accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item, TabVisibility visibility) {
            accept(new ItemStack(item), visibility);
        }

        default void accept(ItemLike item) {
            accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    private static final class ItemDisplayBuilder implements Output {
        private final List<ItemStack> tabContents = new ArrayList<>();
        private final List<ItemStack> searchTabContents = new ArrayList<>();

        @Override
        public void accept(ItemStack stack, TabVisibility visibility) {
            // Only empty stacks are rejected here, while the game's builder rejects any stack
            // whose count is not exactly one.
            if (stack.isEmpty()) throw new IllegalArgumentException("Cannot add an empty stack to a creative tab");
            // The duplicate check runs for every visibility here, while the game skips it for
            // SEARCH_TAB_ONLY. The game's contents are also linked sets, so a search-only stack
            // added twice is kept once there but appears twice in these lists.
            for (ItemStack existing : tabContents) {
                if (ItemStack.isSameItemSameComponents(existing, stack)) {
                    throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a creative tab");
                }
            }
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) tabContents.add(stack);
            if (visibility != TabVisibility.PARENT_TAB_ONLY) searchTabContents.add(stack);
        }
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator);
        }
    }
}
