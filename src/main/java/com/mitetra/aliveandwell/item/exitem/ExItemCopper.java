/*
 * Smallest XP card tier, passing fixed limits to XpCardItem with caller-supplied properties.
 */
package com.mitetra.aliveandwell.item.exitem;

import net.minecraft.world.item.Item;

public class ExItemCopper extends XpCardItem {
    public ExItemCopper(Item.Properties properties) {
        // 储存上限 1000 XP，单次吃掉最多 10 XP
        super(1000, 10, properties);
    }
}
