// Stand-in for Minecraft's ItemIds: resource keys of vanilla items, by name.
package net.minecraft.references;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ItemIds {
    public static final ResourceKey<Item> BLAZE_POWDER = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("blaze_powder"));

    private ItemIds() {
    }
}
