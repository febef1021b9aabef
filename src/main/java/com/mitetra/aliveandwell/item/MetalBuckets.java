/*
 * Maps a metal name to its bucket items and its lava-melt chance. Each lookup is a switch on the
 * name with a default branch. Iron, and any name not listed, therefore resolves to vanilla bucket
 * items. metalOf also treats any item that is not a MetalBucketItem as iron.
 */
package com.mitetra.aliveandwell.item;

import com.mitetra.aliveandwell.registry.ItemInit;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class MetalBuckets {

    private MetalBuckets() {}

    public static final String IRON = "iron";
    public static final String COPPER = "copper";
    public static final String MITHRIL = "mithril";
    public static final String ADAMANTIUM = "adamantium";

    // 舀取岩浆时桶熔毁的概率：铜桶最高，铁桶次之，秘银很低，阿达曼完全免疫。
    public static float meltChance(String metal) {
        return switch (metal) {
            case COPPER -> 0.16F;
            case MITHRIL -> 0.01F;
            case ADAMANTIUM -> 0.0F;
            // Iron has no case of its own and lands here at 0.08, as does any unlisted name.
            default -> 0.08F;
        };
    }

    public static String metalOf(Item item) {
        return item instanceof MetalBucketItem bucket ? bucket.getMetal() : IRON;
    }

    public static Item empty(String metal) {
        return switch (metal) {
            case COPPER -> ItemInit.COPPER_BUCKET;
            case MITHRIL -> ItemInit.MITHRIL_BUCKET;
            case ADAMANTIUM -> ItemInit.ADAMANTIUM_BUCKET;
            // Because iron maps to vanilla items, a vanilla bucket always comes back as a vanilla
            // bucket.
            default -> Items.BUCKET;
        };
    }

    public static Item water(String metal) {
        return switch (metal) {
            case COPPER -> ItemInit.COPPER_WATER_BUCKET;
            case MITHRIL -> ItemInit.MITHRIL_WATER_BUCKET;
            case ADAMANTIUM -> ItemInit.ADAMANTIUM_WATER_BUCKET;
            default -> Items.WATER_BUCKET;
        };
    }

    public static Item lava(String metal) {
        return switch (metal) {
            case COPPER -> ItemInit.COPPER_LAVA_BUCKET;
            case MITHRIL -> ItemInit.MITHRIL_LAVA_BUCKET;
            case ADAMANTIUM -> ItemInit.ADAMANTIUM_LAVA_BUCKET;
            default -> Items.LAVA_BUCKET;
        };
    }
}
