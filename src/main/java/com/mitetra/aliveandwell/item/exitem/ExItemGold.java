/*
 * XP card tier ten times copper in both fixed limits, with the same properties passthrough.
 */
package com.mitetra.aliveandwell.item.exitem;

import net.minecraft.world.item.Item;

public class ExItemGold extends XpCardItem {
    public ExItemGold(Item.Properties properties) {
        // 储存上限 10000 XP，单次吃掉最多 100 XP
        super(10000, 100, properties);
    }
}
