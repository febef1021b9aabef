// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Enchantments {
    /**
     * Minecraft loads enchantments into a data-driven registry, while this stub builds its
     * definitions at class load and keeps them in this static map.
     */
    private static final Map<ResourceKey<Enchantment>, Holder<Enchantment>> HOLDERS = new LinkedHashMap<>();

    public static final ResourceKey<Enchantment> PROTECTION = register("protection", "enchantable/armor", "enchantable/armor",
        10, 4, new Enchantment.Cost(1, 11), new Enchantment.Cost(12, 11), 1);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", "enchantable/sharp_weapon", "enchantable/sword",
        10, 5, new Enchantment.Cost(1, 11), new Enchantment.Cost(21, 11), 1);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", "enchantable/mining", "enchantable/mining",
        10, 5, new Enchantment.Cost(1, 10), new Enchantment.Cost(51, 10), 1);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", "enchantable/durability", "enchantable/durability",
        5, 3, new Enchantment.Cost(5, 8), new Enchantment.Cost(55, 8), 2);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", "enchantable/mining_loot", "enchantable/mining_loot",
        2, 3, new Enchantment.Cost(15, 9), new Enchantment.Cost(65, 9), 4);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, String supported, String primary, int weight, int maxLevel,
                                                     Enchantment.Cost min, Enchantment.Cost max, int anvilCost) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        Enchantment enchantment = new Enchantment(Component.translatable("enchantment.minecraft." + name), itemTag(supported),
            itemTag(primary), weight, maxLevel, min, max, anvilCost);
        HOLDERS.put(key, new Holder.Reference<>(null, key, enchantment));
        return key;
    }

    private static TagKey<Item> itemTag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }

    /**
     * A lookup that Minecraft's Enchantments, which holds only keys, does not have; an unknown key
     * throws here.
     */
    public static Holder<Enchantment> holder(ResourceKey<Enchantment> key) {
        Holder<Enchantment> holder = HOLDERS.get(key);
        if (holder == null) throw new IllegalArgumentException("Unknown enchantment " + key);
        return holder;
    }

    public static List<Holder<Enchantment>> all() {
        return new ArrayList<>(HOLDERS.values());
    }
}
