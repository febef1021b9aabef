// Stand-in for Fabric's creative tab output.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class FabricCreativeModeTabOutput {
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    public FabricCreativeModeTabOutput(List<ItemStack> displayStacks, List<ItemStack> searchTabStacks) {
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public List<ItemStack> getDisplayStacks() { return displayStacks; }

    public List<ItemStack> getSearchTabStacks() { return searchTabStacks; }
}
