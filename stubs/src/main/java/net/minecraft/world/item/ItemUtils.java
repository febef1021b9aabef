// Stand-in for Minecraft's ItemUtils: swaps one used item.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    private ItemUtils() {
    }

    public static ItemStack createFilledResult(ItemStack used, Player player, ItemStack result) {
        if (player.hasInfiniteMaterials()) {
            if (!result.isEmpty() && !player.getInventory().contains(result)) player.getInventory().add(result);
            return used;
        }
        used.consume(1, player);
        if (used.isEmpty()) return result;
        if (!result.isEmpty() && !player.getInventory().add(result)) player.drop(result, false, false);
        return used;
    }
}
