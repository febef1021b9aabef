/*
 * Top XP card tier shown; its limits 200000 and 5000 are a 40-to-1 ratio.
 */
package com.mitetra.aliveandwell.item.exitem;

import net.minecraft.world.item.Item;

public class ExItemAdaman extends XpCardItem {
    public ExItemAdaman(Item.Properties properties) {
        super(200000, 5000, properties);
    }
}
