/*
 * XP card tier with limits 100000 and 1000, double the diamond card's values.
 */
package com.mitetra.aliveandwell.item.exitem;

import net.minecraft.world.item.Item;

public class ExItemMithril extends XpCardItem {
    public ExItemMithril(Item.Properties properties) {
        super(100000, 1000, properties);
    }
}
