// Stand-in for Minecraft's Stats: the stat types and custom stat ids the mod counts.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>("custom");
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
    public static final Identifier DEATHS = Identifier.withDefaultNamespace("deaths");
    public static final Identifier ENCHANT_ITEM = Identifier.withDefaultNamespace("enchant_item");

    private Stats() {
    }
}
