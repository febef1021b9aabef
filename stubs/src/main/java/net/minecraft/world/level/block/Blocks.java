// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().strength(0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops());
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));
    public static final Block BOOKSHELF = register("bookshelf", Block::new, Properties.of().strength(1.5F).sound(SoundType.WOOD));
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0F, 3600000.0F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().strength(100.0F).liquid());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().strength(100.0F).liquid());
    /**
     * Vanilla sand, red sand and gravel fall when unsupported; these plain Blocks never fall.
     */
    public static final Block SAND = register("sand", Block::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block RED_SAND = register("red_sand", Block::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Block::new, Properties.of().strength(0.6F).sound(SoundType.GRAVEL));
    public static final Block IRON_ORE = register("iron_ore", Block::new, Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops());
    public static final Block COAL_ORE = register("coal_ore", Block::new, Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops());
    /**
     * Vanilla logs and deepslate have an axis property; these plain Blocks have one state.
     */
    public static final Block OAK_LOG = register("oak_log", Block::new, Properties.of().strength(2.0F).sound(SoundType.WOOD));
    public static final Block DIAMOND_ORE = register("diamond_ore", Block::new, Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops());
    public static final Block OBSIDIAN = register("obsidian", Block::new, Properties.of().strength(50.0F, 1200.0F).requiresCorrectToolForDrops());
    public static final Block FIRE = register("fire", FireBlock::new, Properties.of().replaceable().noCollission().instabreak().sound(SoundType.WOOD));
    /**
     * Vanilla oak doors are DoorBlocks with half, hinge, facing and open states; here it is a
     * plain Block.
     */
    public static final Block OAK_DOOR = register("oak_door", Block::new, Properties.of().strength(3.0F).sound(SoundType.WOOD).noOcclusion());
    public static final Block EMERALD_ORE = register("emerald_ore", Block::new, Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops());
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));
    public static final Block NETHERRACK = register("netherrack", Block::new, Properties.of().strength(0.4F).requiresCorrectToolForDrops());
    /**
     * Vanilla soul sand slows entities, and both soul blocks have their own sound types; here both
     * use SAND and plain Block.
     */
    public static final Block SOUL_SAND = register("soul_sand", Block::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block SOUL_SOIL = register("soul_soil", Block::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block ANVIL = register("anvil", AnvilBlock::new, anvil());
    public static final Block CHIPPED_ANVIL = register("chipped_anvil", AnvilBlock::new, anvil());
    public static final Block DAMAGED_ANVIL = register("damaged_anvil", AnvilBlock::new, anvil());
    public static final Block END_PORTAL = register("end_portal", EndPortalBlock::new, Properties.of().noCollission());
    public static final Block DEEPSLATE = register("deepslate", Block::new, Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops());

    private static Properties anvil() {
        return Properties.of().strength(5.0F, 1200.0F).requiresCorrectToolForDrops().sound(SoundType.ANVIL);
    }

    public static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
