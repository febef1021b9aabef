/*
 * Registers the mod's items the first time the class loads, one static field each, in groups. The
 * groups are plain materials with default properties, metal buckets built from a fluid and a
 * bucket metal, and foods built from nutrition and saturation. They also include special items
 * with their own classes, and armor and tools built from the mod's armor and tool materials. Every
 * entry ends in the three-argument register, which puts the key on the properties, calls the
 * factory, and registers the result in the item registry. The mod initializer calls init after
 * BlockInit.init, so these items register after the blocks and their block items.
 */
package com.mitetra.aliveandwell.registry;

import com.mitetra.aliveandwell.item.CompassAncientCity;
import com.mitetra.aliveandwell.item.MetalBucketItem;
import com.mitetra.aliveandwell.item.MetalBuckets;
import com.mitetra.aliveandwell.item.RebornStone;
import com.mitetra.aliveandwell.item.armor.AliveArmorMaterial;
import com.mitetra.aliveandwell.item.exitem.ExItemAdaman;
import com.mitetra.aliveandwell.item.exitem.ExItemCopper;
import com.mitetra.aliveandwell.item.exitem.ExItemDiamond;
import com.mitetra.aliveandwell.item.exitem.ExItemGold;
import com.mitetra.aliveandwell.item.exitem.ExItemMithril;
import com.mitetra.aliveandwell.item.tool.AliveToolMaterial;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.material.Fluids;

/**
 * The mod's items, each registered under its {@link ModItemIds} key when this class loads
 * (LICH_SPAWN stays a key only).
 */
public class ItemInit {
    // Plain items
    public static final Item STRINGS = register(ModItemIds.STRINGS);
    /**
     * Plain items take default properties: no item behaviour of their own and the normal stack
     * size of 64.
     */
    public static final Item INGOT_WUJIN = register(ModItemIds.INGOT_WUJIN);
    public static final Item INGOT_MITHRIL = register(ModItemIds.INGOT_MITHRIL);
    public static final Item INGOT_ADAMANTIUM = register(ModItemIds.INGOT_ADAMANTIUM);
    public static final Item WUJIN_COAL = register(ModItemIds.WUJIN_COAL);
    public static final Item RAW_WUJIN = register(ModItemIds.RAW_WUJIN);
    public static final Item RAW_MITHRIL = register(ModItemIds.RAW_MITHRIL);
    public static final Item RAW_ADAMANTIUM = register(ModItemIds.RAW_ADAMANTIUM);
    /**
     * The deep raw ores are separate items from the vanilla raw ores, registered under this mod's
     * keys.
     */
    public static final Item DEEP_RAW_COPPER = register(ModItemIds.DEEP_RAW_COPPER);
    public static final Item DEEP_RAW_IRON = register(ModItemIds.DEEP_RAW_IRON);
    public static final Item DEEP_RAW_GOLD = register(ModItemIds.DEEP_RAW_GOLD);
    public static final Item DUNG = register(ModItemIds.DUNG);
    /**
     * The nugget keys are lower-case constants in ModItemIds, while the fields here are upper
     * case.
     */
    public static final Item NUGGET_WUJIN = register(ModItemIds.nugget_wujin);
    public static final Item NUGGET_MITHRIL = register(ModItemIds.nugget_mithril);
    public static final Item NUGGET_ADAMANTIUM = register(ModItemIds.nugget_adamantium);
    public static final Item NUGGET_EMERALD = register(ModItemIds.nugget_emerald);
    public static final Item NUGGET_DIAMOND = register(ModItemIds.nugget_diamond);
    public static final Item NUGGET_FLINT = register(ModItemIds.nugget_flint);
    public static final Item NUGGET_LAPIS = register(ModItemIds.nugget_lapis);
    /**
     * Core and gemstone items are plain items too; anything they do comes from recipes or other
     * code that names them.
     */
    public static final Item ITEM_EN_GEMSTONE = register(ModItemIds.ITEM_EN_GEMSTONE);
    public static final Item FORTIFIED_STONE = register(ModItemIds.FORTIFIED_STONE);
    public static final Item ELYTRA_CORE = register(ModItemIds.ELYTRA_CORE);
    public static final Item MITHRIL_CORE = register(ModItemIds.MITHRIL_CORE);
    public static final Item ADAMANTIUM_CORE = register(ModItemIds.ADAMANTIUM_CORE);
    public static final Item ARGENT_CORE = register(ModItemIds.ARGENT_CORE);
    public static final Item SKELETON_CORE = register(ModItemIds.SKELETON_CORE);
    public static final Item ANCIENT_CORE = register(ModItemIds.ANCIENT_CORE);

    // Buckets: empty ones stack like the vanilla bucket, filled ones do not
    public static final Item COPPER_BUCKET = register(ModItemIds.COPPER_BUCKET, p -> new MetalBucketItem(Fluids.EMPTY, MetalBuckets.COPPER, p), new Item.Properties().stacksTo(16));
    /**
     * Each metal has three buckets that share one MetalBuckets value and differ only in fluid;
     * Fluids.EMPTY marks the empty one.
     */
    public static final Item COPPER_WATER_BUCKET = register(ModItemIds.COPPER_WATER_BUCKET, p -> new MetalBucketItem(Fluids.WATER, MetalBuckets.COPPER, p), new Item.Properties().stacksTo(1));
    public static final Item COPPER_LAVA_BUCKET = register(ModItemIds.COPPER_LAVA_BUCKET, p -> new MetalBucketItem(Fluids.LAVA, MetalBuckets.COPPER, p), new Item.Properties().stacksTo(1));
    /**
     * The mithril and adamantium sets follow the same pattern: the empty bucket stacks to 16 and
     * the two filled ones stack to 1.
     */
    public static final Item MITHRIL_BUCKET = register(ModItemIds.MITHRIL_BUCKET, p -> new MetalBucketItem(Fluids.EMPTY, MetalBuckets.MITHRIL, p), new Item.Properties().stacksTo(16));
    public static final Item MITHRIL_WATER_BUCKET = register(ModItemIds.MITHRIL_WATER_BUCKET, p -> new MetalBucketItem(Fluids.WATER, MetalBuckets.MITHRIL, p), new Item.Properties().stacksTo(1));
    public static final Item MITHRIL_LAVA_BUCKET = register(ModItemIds.MITHRIL_LAVA_BUCKET, p -> new MetalBucketItem(Fluids.LAVA, MetalBuckets.MITHRIL, p), new Item.Properties().stacksTo(1));
    public static final Item ADAMANTIUM_BUCKET = register(ModItemIds.ADAMANTIUM_BUCKET, p -> new MetalBucketItem(Fluids.EMPTY, MetalBuckets.ADAMANTIUM, p), new Item.Properties().stacksTo(16));
    public static final Item ADAMANTIUM_WATER_BUCKET = register(ModItemIds.ADAMANTIUM_WATER_BUCKET, p -> new MetalBucketItem(Fluids.WATER, MetalBuckets.ADAMANTIUM, p), new Item.Properties().stacksTo(1));
    public static final Item ADAMANTIUM_LAVA_BUCKET = register(ModItemIds.ADAMANTIUM_LAVA_BUCKET, p -> new MetalBucketItem(Fluids.LAVA, MetalBuckets.ADAMANTIUM, p), new Item.Properties().stacksTo(1));

    // Foods
    public static final Item WATER_BOWL = register(ModItemIds.WATER_BOWL, Item::new, food(1, 0.1F));
    /**
     * food(5, 0.6F) gives 5 nutrition and, by the vanilla rule nutrition * modifier * 2, 6
     * saturation.
     */
    public static final Item MIANTUAN = register(ModItemIds.MIANTUAN, Item::new, food(5, 0.6F));
    public static final Item QUQI_MIANTUAN = register(ModItemIds.QUQI_MIANTUAN, Item::new, food(6, 0.6F));
    /**
     * 6 * 0.8 * 2 = 9.6 saturation, the most of these foods.
     */
    public static final Item JUHUAGAO = register(ModItemIds.JUHUAGAO, Item::new, food(6, 0.8F));
    /**
     * 4 * 0.6 * 2 = 4.8 saturation.
     */
    public static final Item SALA = register(ModItemIds.SALA, Item::new, food(4, 0.6F));

    // Special items
    public static final Item REBORN_STONE = register(ModItemIds.REBORN_STONE, RebornStone::new, new Item.Properties());
    /**
     * The compass and the five EX items each stack to 1, and their behaviour lives in their own
     * classes.
     */
    public static final Item COMPASS_ANCIENT_CITY = register(ModItemIds.COMPASS_ANCIENT_CITY, CompassAncientCity::new, new Item.Properties().stacksTo(1));
    public static final Item EX_COPPER = register(ModItemIds.EX_COPPER, ExItemCopper::new, new Item.Properties().stacksTo(1));
    public static final Item EX_GOLD = register(ModItemIds.EX_GOLD, ExItemGold::new, new Item.Properties().stacksTo(1));
    public static final Item EX_MITHRIL = register(ModItemIds.EX_MITHRIL, ExItemMithril::new, new Item.Properties().stacksTo(1));
    public static final Item EX_DIAMOND = register(ModItemIds.EX_DIAMOND, ExItemDiamond::new, new Item.Properties().stacksTo(1));
    public static final Item EX_ADAMAN = register(ModItemIds.EX_ADAMAN, ExItemAdaman::new, new Item.Properties().stacksTo(1));

    // Armor
    public static final Item WUJIN_HELMET = register(ModItemIds.WUJIN_HELMET, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.WUJIN_INSTANCE, ArmorType.HELMET));
    /**
     * Armor pieces are plain Item instances; humanoidArmor attaches the material and the slot,
     * which supply the defense and durability.
     */
    public static final Item WUJIN_CHESTPLATE = register(ModItemIds.WUJIN_CHESTPLATE, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.WUJIN_INSTANCE, ArmorType.CHESTPLATE));
    public static final Item WUJIN_LEGGINGS = register(ModItemIds.WUJIN_LEGGINGS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.WUJIN_INSTANCE, ArmorType.LEGGINGS));
    public static final Item WUJIN_BOOTS = register(ModItemIds.WUJIN_BOOTS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.WUJIN_INSTANCE, ArmorType.BOOTS));
    /**
     * The mithril and adamantium sets differ from the wujin set only in the material instance they
     * pass.
     */
    public static final Item MITHRIL_HELMET = register(ModItemIds.MITHRIL_HELMET, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.MITHRIL_INSTANCE, ArmorType.HELMET));
    public static final Item MITHRIL_CHESTPLATE = register(ModItemIds.MITHRIL_CHESTPLATE, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.MITHRIL_INSTANCE, ArmorType.CHESTPLATE));
    public static final Item MITHRIL_LEGGINGS = register(ModItemIds.MITHRIL_LEGGINGS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.MITHRIL_INSTANCE, ArmorType.LEGGINGS));
    public static final Item MITHRIL_BOOTS = register(ModItemIds.MITHRIL_BOOTS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.MITHRIL_INSTANCE, ArmorType.BOOTS));
    public static final Item ADAMANTIUM_HELMET = register(ModItemIds.ADAMANTIUM_HELMET, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.ADAMANTIUM_INSTANCE, ArmorType.HELMET));
    public static final Item ADAMANTIUM_CHESTPLATE = register(ModItemIds.ADAMANTIUM_CHESTPLATE, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.ADAMANTIUM_INSTANCE, ArmorType.CHESTPLATE));
    public static final Item ADAMANTIUM_LEGGINGS = register(ModItemIds.ADAMANTIUM_LEGGINGS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.ADAMANTIUM_INSTANCE, ArmorType.LEGGINGS));
    /**
     * The material instances come from AliveArmorMaterial, so armor balance is changed there, not
     * here.
     */
    public static final Item ADAMANTIUM_BOOTS = register(ModItemIds.ADAMANTIUM_BOOTS, Item::new, new Item.Properties().humanoidArmor(AliveArmorMaterial.ADAMANTIUM_INSTANCE, ArmorType.BOOTS));

    // Weapons and tools
    public static final Item WUJIN_SWORD = register(ModItemIds.WUJIN_SWORD, Item::new, new Item.Properties().sword(AliveToolMaterial.WUJIN_TOOL_MATERIAL, 3.0F, -2.4F));
    /**
     * The axe adds 6 damage on top of the material, and with the player's base attack speed of 4
     * its -3.1 gives 0.9 swings a second.
     */
    public static final Item WUJIN_AXE = register(ModItemIds.WUJIN_AXE, Item::new, new Item.Properties().axe(AliveToolMaterial.WUJIN_TOOL_MATERIAL, 6.0F, -3.1F));
    /**
     * The pickaxe's -2.8 gives 1.2 swings a second.
     */
    public static final Item WUJIN_PICKAXE = register(ModItemIds.WUJIN_PICKAXE, Item::new, new Item.Properties().pickaxe(AliveToolMaterial.WUJIN_TOOL_MATERIAL, 1.0F, -2.8F));
    public static final Item WUJIN_SHOVEL = register(ModItemIds.WUJIN_SHOVEL, Item::new, new Item.Properties().shovel(AliveToolMaterial.WUJIN_TOOL_MATERIAL, 1.5F, -3.0F));
    /**
     * The hoe adds no damage beyond the material, and its -1.0 gives 3 swings a second.
     */
    public static final Item WUJIN_HOE = register(ModItemIds.WUJIN_HOE, Item::new, new Item.Properties().hoe(AliveToolMaterial.WUJIN_TOOL_MATERIAL, 0.0F, -1.0F));
    /**
     * Every tier repeats the same damage and speed numbers, and only the tool material changes, so
     * tier strength comes from AliveToolMaterial.
     */
    public static final Item MITHRIL_SWORD = register(ModItemIds.MITHRIL_SWORD, Item::new, new Item.Properties().sword(AliveToolMaterial.MITHRIL_TOOL_MATERIAL, 3.0F, -2.4F));
    public static final Item MITHRIL_AXE = register(ModItemIds.MITHRIL_AXE, Item::new, new Item.Properties().axe(AliveToolMaterial.MITHRIL_TOOL_MATERIAL, 6.0F, -3.1F));
    public static final Item MITHRIL_PICKAXE = register(ModItemIds.MITHRIL_PICKAXE, Item::new, new Item.Properties().pickaxe(AliveToolMaterial.MITHRIL_TOOL_MATERIAL, 1.0F, -2.8F));
    public static final Item MITHRIL_SHOVEL = register(ModItemIds.MITHRIL_SHOVEL, Item::new, new Item.Properties().shovel(AliveToolMaterial.MITHRIL_TOOL_MATERIAL, 1.5F, -3.0F));
    public static final Item MITHRIL_HOE = register(ModItemIds.MITHRIL_HOE, Item::new, new Item.Properties().hoe(AliveToolMaterial.MITHRIL_TOOL_MATERIAL, 0.0F, -1.0F));
    public static final Item ADAMANTIUM_SWORD = register(ModItemIds.ADAMANTIUM_SWORD, Item::new, new Item.Properties().sword(AliveToolMaterial.ADAMANTIUM_TOOL_MATERIAL, 3.0F, -2.4F));
    /**
     * The adamantium axe keeps the same -3.1 speed; it hits harder only through its material.
     */
    public static final Item ADAMANTIUM_AXE = register(ModItemIds.ADAMANTIUM_AXE, Item::new, new Item.Properties().axe(AliveToolMaterial.ADAMANTIUM_TOOL_MATERIAL, 6.0F, -3.1F));
    public static final Item ADAMANTIUM_PICKAXE = register(ModItemIds.ADAMANTIUM_PICKAXE, Item::new, new Item.Properties().pickaxe(AliveToolMaterial.ADAMANTIUM_TOOL_MATERIAL, 1.0F, -2.8F));
    public static final Item ADAMANTIUM_SHOVEL = register(ModItemIds.ADAMANTIUM_SHOVEL, Item::new, new Item.Properties().shovel(AliveToolMaterial.ADAMANTIUM_TOOL_MATERIAL, 1.5F, -3.0F));
    public static final Item ADAMANTIUM_HOE = register(ModItemIds.ADAMANTIUM_HOE, Item::new, new Item.Properties().hoe(AliveToolMaterial.ADAMANTIUM_TOOL_MATERIAL, 0.0F, -1.0F));
    /**
     * The flint axe swings slower than the metal axes: -3.2 gives 0.8 swings a second against 0.9.
     */
    public static final Item FLINT_AXE = register(ModItemIds.FLINT_AXE, Item::new, new Item.Properties().axe(AliveToolMaterial.FLINT_TOOL_MATERIAL, 6.0F, -3.2F));
    /**
     * The one pickaxe made of the EX material, with the standard pickaxe damage and speed numbers.
     */
    public static final Item EX_PICKAXE = register(ModItemIds.EX_PICKAXE, Item::new, new Item.Properties().pickaxe(AliveToolMaterial.EX_TOOL_MATERIAL, 1.0F, -2.8F));
    /**
     * A plain sword item; any lightning on hit is handled by AncientSwordLogic through the attack
     * event hooked in AliveAndWellMain.
     */
    public static final Item ANCIENT_SWORD = register(ModItemIds.ANCIENT_SWORD, Item::new, new Item.Properties().sword(AliveToolMaterial.ANCIENT_TOOL_MATERIAL, 3.0F, -2.4F));

    /**
     * Builds food properties from nutrition and a saturation modifier only.
     */
    private static Item.Properties food(int nutrition, float saturation) {
        return new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
    }

    /**
     * Shorthand for plain items: default properties and the plain Item constructor.
     */
    private static Item register(ResourceKey<Item> key) {
        return register(key, Item::new, new Item.Properties());
    }

    /** The id is set on the properties before the item is built, as the item reads it then. */
    private static Item register(ResourceKey<Item> key, Function<Item.Properties, Item> factory, Item.Properties properties) {
        // Registry.register returns the item it was given, and that item becomes the value of the
        // field.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /** Call from the mod initializer to trigger class loading. */
    public static void init() {}
}
