/*
 * Trims a container so each item type keeps at most two units in total if its stack has a food
 * component, and three otherwise, counted across all slots. Slots are walked in order, and a
 * running total per item decides how much each later slot may keep, so earlier slots win.
 */
package com.mitetra.aliveandwell.loot;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 容器内同种物品的总数限制。
 * 非食物物品最多保留 3 个，食物物品最多保留 2 个。
 */
public final class LootCountLimiter {

    public static final int FOOD_MAX_COUNT = 2;
    public static final int OTHER_MAX_COUNT = 3;

    private LootCountLimiter() {
    }

    /**
     * 扫描容器中的所有物品，超限时移除多余部分。
     */
    public static void capContainer(Container container) {
        if (container == null) {
            return;
        }

        // Keys compare by identity, since each item type is a single registered instance.
        Map<Item, Integer> totals = new IdentityHashMap<>();

        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack == null || stack.isEmpty()) {
                continue;
            }

            Item item = stack.getItem();
            int max = stack.has(DataComponents.FOOD)
                ? FOOD_MAX_COUNT
                : OTHER_MAX_COUNT;
            int current = totals.getOrDefault(item, 0);

            // Clamped at zero. For example, food stacks of 1 and 3 in slots 0 and 1: slot 0 keeps
            // 1 for a total of 1, slot 1 gets remaining 1 and is cut to 1, and a third stack would
            // get 0 and be emptied.
            int remaining = Math.max(0, max - current);

            if (stack.getCount() > remaining) {
                if (remaining == 0) {
                    container.setItem(slot, ItemStack.EMPTY);
                    continue;
                } else {
                    stack.setCount(remaining);
                    container.setItem(slot, stack);
                }
            }

            // The slot is read again so the total counts the trimmed amount, not the original
            // count.
            current = current + container.getItem(slot).getCount();
            totals.put(item, current);
        }

        container.setChanged();
    }
}
