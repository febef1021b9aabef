// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item AIR = registerBlock(Blocks.AIR);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item GRASS_BLOCK = registerBlock(Blocks.GRASS_BLOCK);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item COARSE_DIRT = registerBlock(Blocks.COARSE_DIRT);
    public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item BEDROCK = registerBlock(Blocks.BEDROCK);
    public static final Item SAND = registerBlock(Blocks.SAND);
    public static final Item RED_SAND = registerBlock(Blocks.RED_SAND);
    public static final Item GRAVEL = registerBlock(Blocks.GRAVEL);
    public static final Item IRON_ORE = registerBlock(Blocks.IRON_ORE);
    public static final Item COAL_ORE = registerBlock(Blocks.COAL_ORE);
    public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
    public static final Item DIAMOND_ORE = registerBlock(Blocks.DIAMOND_ORE);
    public static final Item OBSIDIAN = registerBlock(Blocks.OBSIDIAN);
    /**
     * Registered as a plain block item, whereas Minecraft uses a double-height block item for
     * doors so that both halves are placed.
     */
    public static final Item OAK_DOOR = registerBlock(Blocks.OAK_DOOR);
    public static final Item EMERALD_ORE = registerBlock(Blocks.EMERALD_ORE);
    public static final Item OAK_FENCE = registerBlock(Blocks.OAK_FENCE);
    public static final Item NETHERRACK = registerBlock(Blocks.NETHERRACK);
    public static final Item SOUL_SAND = registerBlock(Blocks.SOUL_SAND);
    public static final Item SOUL_SOIL = registerBlock(Blocks.SOUL_SOIL);
    public static final Item ANVIL = registerBlock(Blocks.ANVIL);
    public static final Item CHIPPED_ANVIL = registerBlock(Blocks.CHIPPED_ANVIL);
    public static final Item DAMAGED_ANVIL = registerBlock(Blocks.DAMAGED_ANVIL);
    public static final Item DEEPSLATE = registerBlock(Blocks.DEEPSLATE);
    public static final Item BOWL = item("bowl");
    public static final Item COPPER_NUGGET = item("copper_nugget");
    public static final Item IRON_NUGGET = item("iron_nugget");
    public static final Item GOLD_NUGGET = item("gold_nugget");
    public static final Item LEATHER = item("leather");
    public static final Item FEATHER = item("feather");
    public static final Item BONE = item("bone");
    /**
     * A plain item here, where Minecraft registers arrows with their own arrow item class.
     */
    public static final Item ARROW = item("arrow");
    /**
     * Not edible in this stub; in Minecraft rotten flesh is food that can inflict hunger.
     */
    public static final Item ROTTEN_FLESH = item("rotten_flesh");
    public static final Item STRING = item("string");
    public static final Item GUNPOWDER = item("gunpowder");
    /**
     * Only durability is set on a plain item, while Minecraft uses a bow item class that shoots
     * arrows and is enchantable.
     */
    public static final Item BOW = item("bow", new Item.Properties().durability(384));
    /**
     * Only durability is set on a plain item, while Minecraft's shears have their own class and a
     * tool component.
     */
    public static final Item SHEARS = item("shears", new Item.Properties().durability(238));
    public static final Item LAPIS_LAZULI = item("lapis_lazuli");
    public static final Item BOOK = item("book");
    public static final Item DIAMOND = item("diamond");
    public static final Item EMERALD = item("emerald");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item COPPER_INGOT = item("copper_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    /**
     * Lacks the fire resistance Minecraft gives netherite items, and the netherite tools below
     * lack it too.
     */
    public static final Item NETHERITE_INGOT = item("netherite_ingot");
    public static final Item BLAZE_POWDER = item("blaze_powder");
    /**
     * Only the stack size of 1 is set, while Minecraft also gives this item an empty stored
     * enchantments component and uncommon rarity.
     */
    public static final Item ENCHANTED_BOOK = item("enchanted_book", new Item.Properties().stacksTo(1));
    public static final Item COMPASS = register("compass", CompassItem::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
    /**
     * No crafting remainder is set here or on the lava bucket, whereas Minecraft's filled buckets
     * leave an empty bucket when used in crafting.
     */
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(Fluids.LAVA, p), new Item.Properties().stacksTo(1));
    public static final Item APPLE = food("apple", 4, 0.3F, false);
    public static final Item BREAD = food("bread", 5, 0.6F, false);
    public static final Item BEEF = food("beef", 3, 0.3F, false);
    public static final Item PORKCHOP = food("porkchop", 3, 0.3F, false);
    /**
     * Only food values are set, while Minecraft's golden apples also grant status effects when
     * eaten and carry a higher rarity.
     */
    public static final Item GOLDEN_APPLE = food("golden_apple", 4, 1.2F, true);
    public static final Item ENCHANTED_GOLDEN_APPLE = food("enchanted_golden_apple", 4, 1.2F, true);
    /**
     * A plain item with the block description prefix rather than a block item, so unlike
     * Minecraft's wool it places no block.
     */
    public static final Item WHITE_WOOL = item("white_wool", new Item.Properties().useBlockDescriptionPrefix());
    public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorMaterials.LEATHER, ArmorType.HELMET);
    public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorMaterials.LEATHER, ArmorType.CHESTPLATE);
    public static final Item LEATHER_LEGGINGS = armor("leather_leggings", ArmorMaterials.LEATHER, ArmorType.LEGGINGS);
    public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorMaterials.LEATHER, ArmorType.BOOTS);
    public static final Item COPPER_HELMET = armor("copper_helmet", ArmorMaterials.COPPER, ArmorType.HELMET);
    public static final Item COPPER_CHESTPLATE = armor("copper_chestplate", ArmorMaterials.COPPER, ArmorType.CHESTPLATE);
    public static final Item COPPER_LEGGINGS = armor("copper_leggings", ArmorMaterials.COPPER, ArmorType.LEGGINGS);
    public static final Item COPPER_BOOTS = armor("copper_boots", ArmorMaterials.COPPER, ArmorType.BOOTS);
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorMaterials.IRON, ArmorType.HELMET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterials.IRON, ArmorType.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorMaterials.IRON, ArmorType.LEGGINGS);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorMaterials.IRON, ArmorType.BOOTS);
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", ArmorMaterials.DIAMOND, ArmorType.HELMET);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorMaterials.DIAMOND, ArmorType.CHESTPLATE);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorMaterials.DIAMOND, ArmorType.LEGGINGS);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorMaterials.DIAMOND, ArmorType.BOOTS);
    public static final Item WOODEN_SWORD = item("wooden_sword", new Item.Properties().sword(ToolMaterial.WOOD, 3.0F, -2.4F));
    public static final Item WOODEN_SHOVEL = item("wooden_shovel", new Item.Properties().shovel(ToolMaterial.WOOD, 1.5F, -3.0F));
    public static final Item WOODEN_PICKAXE = item("wooden_pickaxe", new Item.Properties().pickaxe(ToolMaterial.WOOD, 1.0F, -2.8F));
    public static final Item WOODEN_AXE = item("wooden_axe", new Item.Properties().axe(ToolMaterial.WOOD, 6.0F, -3.2F));
    public static final Item WOODEN_HOE = item("wooden_hoe", new Item.Properties().hoe(ToolMaterial.WOOD, 0.0F, -3.0F));
    public static final Item COPPER_SWORD = item("copper_sword", new Item.Properties().sword(ToolMaterial.COPPER, 3.0F, -2.4F));
    public static final Item COPPER_SHOVEL = item("copper_shovel", new Item.Properties().shovel(ToolMaterial.COPPER, 1.5F, -3.0F));
    public static final Item COPPER_PICKAXE = item("copper_pickaxe", new Item.Properties().pickaxe(ToolMaterial.COPPER, 1.0F, -2.8F));
    public static final Item COPPER_AXE = item("copper_axe", new Item.Properties().axe(ToolMaterial.COPPER, 7.0F, -3.2F));
    public static final Item COPPER_HOE = item("copper_hoe", new Item.Properties().hoe(ToolMaterial.COPPER, -1.0F, -2.0F));
    public static final Item IRON_SWORD = item("iron_sword", new Item.Properties().sword(ToolMaterial.IRON, 3.0F, -2.4F));
    public static final Item IRON_SHOVEL = item("iron_shovel", new Item.Properties().shovel(ToolMaterial.IRON, 1.5F, -3.0F));
    public static final Item IRON_PICKAXE = item("iron_pickaxe", new Item.Properties().pickaxe(ToolMaterial.IRON, 1.0F, -2.8F));
    public static final Item IRON_AXE = item("iron_axe", new Item.Properties().axe(ToolMaterial.IRON, 6.0F, -3.1F));
    public static final Item IRON_HOE = item("iron_hoe", new Item.Properties().hoe(ToolMaterial.IRON, -2.0F, -1.0F));
    public static final Item DIAMOND_SWORD = item("diamond_sword", new Item.Properties().sword(ToolMaterial.DIAMOND, 3.0F, -2.4F));
    public static final Item DIAMOND_SHOVEL = item("diamond_shovel", new Item.Properties().shovel(ToolMaterial.DIAMOND, 1.5F, -3.0F));
    public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe", new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F));
    public static final Item DIAMOND_AXE = item("diamond_axe", new Item.Properties().axe(ToolMaterial.DIAMOND, 5.0F, -3.0F));
    public static final Item DIAMOND_HOE = item("diamond_hoe", new Item.Properties().hoe(ToolMaterial.DIAMOND, -3.0F, 0.0F));
    public static final Item GOLDEN_SWORD = item("golden_sword", new Item.Properties().sword(ToolMaterial.GOLD, 3.0F, -2.4F));
    public static final Item GOLDEN_SHOVEL = item("golden_shovel", new Item.Properties().shovel(ToolMaterial.GOLD, 1.5F, -3.0F));
    public static final Item GOLDEN_PICKAXE = item("golden_pickaxe", new Item.Properties().pickaxe(ToolMaterial.GOLD, 1.0F, -2.8F));
    public static final Item GOLDEN_AXE = item("golden_axe", new Item.Properties().axe(ToolMaterial.GOLD, 6.0F, -3.0F));
    public static final Item GOLDEN_HOE = item("golden_hoe", new Item.Properties().hoe(ToolMaterial.GOLD, 0.0F, -3.0F));
    public static final Item NETHERITE_SWORD = item("netherite_sword", new Item.Properties().sword(ToolMaterial.NETHERITE, 3.0F, -2.4F));
    public static final Item NETHERITE_SHOVEL = item("netherite_shovel", new Item.Properties().shovel(ToolMaterial.NETHERITE, 1.5F, -3.0F));
    public static final Item NETHERITE_PICKAXE = item("netherite_pickaxe", new Item.Properties().pickaxe(ToolMaterial.NETHERITE, 1.0F, -2.8F));
    public static final Item NETHERITE_AXE = item("netherite_axe", new Item.Properties().axe(ToolMaterial.NETHERITE, 5.0F, -3.0F));
    public static final Item NETHERITE_HOE = item("netherite_hoe", new Item.Properties().hoe(ToolMaterial.NETHERITE, -4.0F, 0.0F));

    private Items() {
    }

    public static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    private static Item item(String name) {
        return item(name, new Item.Properties());
    }

    private static Item item(String name, Item.Properties properties) {
        return register(name, Item::new, properties);
    }

    private static Item food(String name, int nutrition, float saturationModifier, boolean alwaysEdible) {
        FoodProperties.Builder food = new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier);
        return item(name, new Item.Properties().food((alwaysEdible ? food.alwaysEdible() : food).build()));
    }

    public static Item registerBlock(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(key)));
    }

    private static Item armor(String name, ArmorMaterial material, ArmorType type) {
        return register(name, Item::new, new Item.Properties().humanoidArmor(material, type));
    }
}
