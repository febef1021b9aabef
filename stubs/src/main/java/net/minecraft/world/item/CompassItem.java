// Stand-in for Minecraft's CompassItem: a compass.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;

public class CompassItem extends Item {
    public CompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return stack.has(DataComponents.LODESTONE_TRACKER) || super.isFoil(stack);
    }
}
