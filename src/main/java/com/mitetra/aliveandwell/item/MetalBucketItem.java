/*
 * A BucketItem that also records its metal name, which MetalBuckets.metalOf reads back to pick
 * matching bucket variants.
 */
package com.mitetra.aliveandwell.item;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.material.Fluid;

public class MetalBucketItem extends BucketItem {

    private final String metal;

    public MetalBucketItem(Fluid content, String metal, Properties properties) {
        super(content, properties);
        this.metal = metal;
    }

    public String getMetal() {
        return metal;
    }
}
