package com.mitetra.aliveandwell.anvil;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Metals in ascending order; an anvil repairs items whose metal level is at most its limit. */
public enum AnvilMetal {
    COPPER(1),
    IRON(2),
    WUJIN(3),
    MITHRIL(4),
    ADAMANTIUM(5),
    NETHERITE(6);

    public final int level;

    AnvilMetal(int level) {
        this.level = level;
    }

    /**
     * The metal an item is made of, read from the prefix of its id path (e.g. "mithril_pickaxe"),
     * or null when the path names none of these metals.
     */
    public static AnvilMetal ofItem(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null) return null;
        String path = id.getPath();
        for (AnvilMetal metal : values()) {
            if (path.startsWith(metal.name().toLowerCase() + "_")) {
                return metal;
            }
        }
        return null;
    }
}
