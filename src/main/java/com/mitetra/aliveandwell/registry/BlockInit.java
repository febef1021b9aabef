/*
 * Registers the mod's ores, storage blocks and metal anvils in field order the first time the
 * class loads, and init exists only to trigger that load. Every block goes through register, which
 * builds the block from its factory and properties, puts it into the block registry, and adds a
 * matching block item under the same id. All blocks share stone-like properties from stone,
 * differing only in hardness and blast resistance.
 */
package com.mitetra.aliveandwell.registry;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.anvil.AnvilTier;
import com.mitetra.aliveandwell.anvil.MetalAnvilBlock;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks, each registered with a block item under the same id (the field name in lower
 * case) when this class loads.
 */
public class BlockInit {
    /**
     * Static fields register in declaration order at class load; reordering them changes the
     * registration order but not the ids.
     */
    public static final Block ORE_MITHRIL = register("ore_mithril", Block::new, stone(3.0F, 3.0F));
    /**
     * The deepslate variants take hardness 4.5 against 3.0 for the stone ones, with the same
     * resistance of 3.
     */
    public static final Block ORE_MITHRIL_DEEPSLATE = register("ore_mithril_deepslate", Block::new, stone(4.5F, 3.0F));
    public static final Block ORE_ADAMANTIUM = register("ore_adamantium", Block::new, stone(3.0F, 3.0F));
    public static final Block ORE_ADAMANTIUM_NETHER = register("ore_adamantium_nether", Block::new, stone(3.0F, 3.0F));
    public static final Block ORE_EX = register("ore_ex", Block::new, stone(3.0F, 3.0F));
    public static final Block ORE_EX_DEEPSLATE = register("ore_ex_deepslate", Block::new, stone(4.5F, 3.0F));
    public static final Block WUJIN_ORE = register("wujin_ore", Block::new, stone(3.0F, 3.0F));
    public static final Block WUJIN_ORE_DEEPSLATE = register("wujin_ore_deepslate", Block::new, stone(4.5F, 3.0F));
    public static final Block NITER_ORE = register("niter_ore", Block::new, stone(3.0F, 3.0F));
    public static final Block NITER_ORE_DEEPSLATE = register("niter_ore_deepslate", Block::new, stone(4.5F, 3.0F));
    /**
     * Storage blocks use hardness 5 and resistance 6.
     */
    public static final Block ADAMANTIUM_BLOCK = register("adamantium_block", Block::new, stone(5.0F, 6.0F));
    public static final Block MITHRIL_BLOCK = register("mithril_block", Block::new, stone(5.0F, 6.0F));

    /**
     * The anvils are as hard as the storage blocks but resist 1200, and each one is a
     * MetalAnvilBlock given its own AnvilTier.
     */
    public static final Block COPPER_ANVIL = register("copper_anvil", p -> new MetalAnvilBlock(AnvilTier.COPPER, p), stone(5.0F, 1200.0F));
    public static final Block IRON_ANVIL = register("iron_anvil", p -> new MetalAnvilBlock(AnvilTier.IRON, p), stone(5.0F, 1200.0F));
    public static final Block MITHRIL_ANVIL = register("mithril_anvil", p -> new MetalAnvilBlock(AnvilTier.MITHRIL, p), stone(5.0F, 1200.0F));
    public static final Block ADAMANTIUM_ANVIL = register("adamantium_anvil", p -> new MetalAnvilBlock(AnvilTier.ADAMANTIUM, p), stone(5.0F, 1200.0F));

    /**
     * requiresCorrectToolForDrops makes these blocks drop nothing when mined without a suitable
     * tool.
     */
    private static BlockBehaviour.Properties stone(float hardness, float resistance) {
        return BlockBehaviour.Properties.of().strength(hardness, resistance).requiresCorrectToolForDrops();
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        // Block and item keys share one path, so block aliveandwell:x always has item
        // aliveandwell:x.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, AliveAndWellMain.id(name));
        // The id is set on the properties before the factory builds the block, because the block
        // reads it while it is being built.
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(properties.setId(blockKey)));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, AliveAndWellMain.id(name));
        // useBlockDescriptionPrefix makes the item use the block's translation key, so one name
        // entry covers both.
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return block;
    }

    /** Call from the mod initializer to trigger class loading. */
    public static void init() {}
}
