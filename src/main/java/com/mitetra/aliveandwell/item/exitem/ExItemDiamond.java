/*
 * Mid XP card tier: limits 50000 and 500, the 100-to-1 ratio of copper and gold.
 */
package com.mitetra.aliveandwell.item.exitem;

import net.minecraft.world.item.Item;

public class ExItemDiamond extends XpCardItem {
    public ExItemDiamond(Item.Properties properties) {
        super(50000, 500, properties);
    }
}
