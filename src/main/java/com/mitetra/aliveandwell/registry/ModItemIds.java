/*
 * Holds the registry keys for the mod's items, one constant per item, each naming an entry in the
 * item registry without creating or registering the item itself. Every key is built at class load
 * through create, which pairs the item registry with the identifier AliveAndWellMain.id returns
 * for the given path, so loading this class also loads AliveAndWellMain. Because a key is
 * independent of the Item object, other code can refer to an item by key before that item exists.
 */
package com.mitetra.aliveandwell.registry;

import com.mitetra.aliveandwell.AliveAndWellMain;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Static fields are initialised top to bottom, but no key reads another, so their order only
 * affects readability.
 */
public class ModItemIds {
    // @formatter:off
    public static final ResourceKey<Item> STRINGS = create("strings");
    /**
     * The string passed to create is the item's registry path and has to be a valid identifier
     * path, or the identifier cannot be built. Two constants with the same path would be equal
     * keys naming the same registry entry.
     */
    public static final ResourceKey<Item> INGOT_WUJIN = create("ingot_wujin");
    public static final ResourceKey<Item> INGOT_MITHRIL = create("ingot_mithril");
    public static final ResourceKey<Item> INGOT_ADAMANTIUM = create("ingot_adamantium");
    public static final ResourceKey<Item> WUJIN_COAL = create("wujin_coal");
    public static final ResourceKey<Item> RAW_WUJIN = create("raw_wujin");
    public static final ResourceKey<Item> RAW_MITHRIL = create("raw_mithril");
    public static final ResourceKey<Item> RAW_ADAMANTIUM = create("raw_adamantium");
    public static final ResourceKey<Item> DEEP_RAW_COPPER = create("deep_raw_copper");
    public static final ResourceKey<Item> DEEP_RAW_IRON = create("deep_raw_iron");
    public static final ResourceKey<Item> DEEP_RAW_GOLD = create("deep_raw_gold");
    public static final ResourceKey<Item> DUNG = create("dung");
    public static final ResourceKey<Item> COPPER_BUCKET = create("copper_bucket");
    public static final ResourceKey<Item> COPPER_WATER_BUCKET = create("copper_water_bucket");
    public static final ResourceKey<Item> COPPER_LAVA_BUCKET = create("copper_lava_bucket");
    public static final ResourceKey<Item> MITHRIL_BUCKET = create("mithril_bucket");
    public static final ResourceKey<Item> MITHRIL_WATER_BUCKET = create("mithril_water_bucket");
    public static final ResourceKey<Item> MITHRIL_LAVA_BUCKET = create("mithril_lava_bucket");
    public static final ResourceKey<Item> ADAMANTIUM_BUCKET = create("adamantium_bucket");
    public static final ResourceKey<Item> ADAMANTIUM_WATER_BUCKET = create("adamantium_water_bucket");
    public static final ResourceKey<Item> ADAMANTIUM_LAVA_BUCKET = create("adamantium_lava_bucket");
    /**
     * These nugget constants use lower-case field names, unlike the rest, so code referring to
     * them must spell them exactly as written here.
     */
    public static final ResourceKey<Item> nugget_wujin = create("nugget_wujin");
    public static final ResourceKey<Item> nugget_mithril = create("nugget_mithril");
    public static final ResourceKey<Item> nugget_adamantium = create("nugget_adamantium");
    public static final ResourceKey<Item> nugget_emerald = create("nugget_emerald");
    public static final ResourceKey<Item> nugget_diamond = create("nugget_diamond");
    public static final ResourceKey<Item> nugget_flint = create("nugget_flint");
    public static final ResourceKey<Item> nugget_lapis = create("nugget_lapis");
    public static final ResourceKey<Item> ITEM_EN_GEMSTONE = create("item_en_gemstone");
    public static final ResourceKey<Item> FORTIFIED_STONE = create("fortified_stone");
    /**
     * Changing a path string changes the id under which stacks of that item are saved. Items
     * already stored in worlds under the old id would then no longer match this key.
     */
    public static final ResourceKey<Item> REBORN_STONE = create("reborn_stone");
    public static final ResourceKey<Item> ELYTRA_CORE = create("elytra_core");
    public static final ResourceKey<Item> MITHRIL_CORE = create("mithril_core");
    public static final ResourceKey<Item> ADAMANTIUM_CORE = create("adamantium_core");
    public static final ResourceKey<Item> ARGENT_CORE = create("argent_core");
    public static final ResourceKey<Item> SKELETON_CORE = create("skeleton_core");
    public static final ResourceKey<Item> ANCIENT_CORE = create("ancient_core");
    public static final ResourceKey<Item> LICH_SPAWN = create("lich_spawn");
    public static final ResourceKey<Item> WATER_BOWL = create("water_bowl");
    public static final ResourceKey<Item> MIANTUAN = create("miantuan");
    public static final ResourceKey<Item> QUQI_MIANTUAN = create("quqi_miantuan");
    public static final ResourceKey<Item> JUHUAGAO = create("juhuagao");
    public static final ResourceKey<Item> SALA = create("sala");
    public static final ResourceKey<Item> EX_COPPER = create("ex_copper");
    public static final ResourceKey<Item> EX_GOLD = create("ex_gold");
    public static final ResourceKey<Item> EX_MITHRIL = create("ex_mithril");
    public static final ResourceKey<Item> EX_DIAMOND = create("ex_diamond");
    public static final ResourceKey<Item> EX_ADAMAN = create("ex_adaman");
    public static final ResourceKey<Item> FLINT_AXE = create("flint_axe");
    public static final ResourceKey<Item> EX_PICKAXE = create("ex_pickaxe");
    public static final ResourceKey<Item> WUJIN_HELMET = create("wujin_helmet");
    public static final ResourceKey<Item> WUJIN_CHESTPLATE = create("wujin_chestplate");
    public static final ResourceKey<Item> WUJIN_LEGGINGS = create("wujin_leggings");
    public static final ResourceKey<Item> WUJIN_BOOTS = create("wujin_boots");
    /**
     * Within this tool set the fields are declared in a different order from the tab list in
     * ModItemGroups. Since each key stands alone, that order has no effect on either.
     */
    public static final ResourceKey<Item> WUJIN_PICKAXE = create("wujin_pickaxe");
    public static final ResourceKey<Item> WUJIN_AXE = create("wujin_axe");
    public static final ResourceKey<Item> WUJIN_SHOVEL = create("wujin_shovel");
    public static final ResourceKey<Item> WUJIN_HOE = create("wujin_hoe");
    public static final ResourceKey<Item> WUJIN_SWORD = create("wujin_sword");
    public static final ResourceKey<Item> MITHRIL_HELMET = create("mithril_helmet");
    public static final ResourceKey<Item> MITHRIL_CHESTPLATE = create("mithril_chestplate");
    public static final ResourceKey<Item> MITHRIL_LEGGINGS = create("mithril_leggings");
    public static final ResourceKey<Item> MITHRIL_BOOTS = create("mithril_boots");
    public static final ResourceKey<Item> MITHRIL_SWORD = create("mithril_sword");
    public static final ResourceKey<Item> MITHRIL_PICKAXE = create("mithril_pickaxe");
    public static final ResourceKey<Item> MITHRIL_AXE = create("mithril_axe");
    public static final ResourceKey<Item> MITHRIL_SHOVEL = create("mithril_shovel");
    public static final ResourceKey<Item> MITHRIL_HOE = create("mithril_hoe");
    public static final ResourceKey<Item> ADAMANTIUM_HELMET = create("adamantium_helmet");
    public static final ResourceKey<Item> ADAMANTIUM_CHESTPLATE = create("adamantium_chestplate");
    public static final ResourceKey<Item> ADAMANTIUM_LEGGINGS = create("adamantium_leggings");
    public static final ResourceKey<Item> ADAMANTIUM_BOOTS = create("adamantium_boots");
    public static final ResourceKey<Item> ADAMANTIUM_SWORD = create("adamantium_sword");
    public static final ResourceKey<Item> ADAMANTIUM_PICKAXE = create("adamantium_pickaxe");
    public static final ResourceKey<Item> ADAMANTIUM_AXE = create("adamantium_axe");
    public static final ResourceKey<Item> ADAMANTIUM_SHOVEL = create("adamantium_shovel");
    public static final ResourceKey<Item> ADAMANTIUM_HOE = create("adamantium_hoe");
    public static final ResourceKey<Item> ANCIENT_SWORD = create("ancient_sword");
    /**
     * Any key added after this one should also be built through create, so that it uses the same
     * item registry and the same identifier helper as the rest.
     */
    public static final ResourceKey<Item> COMPASS_ANCIENT_CITY = create("compass_ancient_city");
    // @formatter:on

    public static ResourceKey<Item> create(String name) {
        // ResourceKey.create ties the identifier to the item registry, so the result only compares
        // equal to other item keys with the same identifier. Calling it again with the same name
        // gives an equal key, not a new registry entry, and nothing is registered here.
        return ResourceKey.create(Registries.ITEM, AliveAndWellMain.id(name));
    }

}
