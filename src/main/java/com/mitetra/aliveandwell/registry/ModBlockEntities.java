/*
 * Registers one block entity type under the mod's metal_anvil id. Its instances are built by the
 * MetalAnvilBlockEntity constructor, and it may attach to the three vanilla anvil blocks and the
 * four mod anvil blocks.
 */
package com.mitetra.aliveandwell.registry;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.anvil.MetalAnvilBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Block entities used by Alive & Well.
 */
public class ModBlockEntities {

    /**
     * Stays null until init runs, so any code reading it earlier gets null.
     */
    public static BlockEntityType<MetalAnvilBlockEntity> METAL_ANVIL;

    public static void init() {
        // The BlockInit anvil fields are read at call time, so they must already hold their blocks
        // when this runs.
        METAL_ANVIL = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                AliveAndWellMain.id("metal_anvil"),
                FabricBlockEntityTypeBuilder.create(
                        MetalAnvilBlockEntity::new,
                        // Vanilla anvils share the block entity with the mod's metal anvils
                        Blocks.ANVIL,
                        Blocks.CHIPPED_ANVIL,
                        Blocks.DAMAGED_ANVIL,
                        BlockInit.COPPER_ANVIL,
                        BlockInit.IRON_ANVIL,
                        BlockInit.MITHRIL_ANVIL,
                        BlockInit.ADAMANTIUM_ANVIL
                ).build()
        );
    }
}
