/*
 * Defines an anvil block that keeps vanilla anvil behaviour, adds a three-stage damage state, and
 * remembers the tier it was built for.
 */
package com.mitetra.aliveandwell.anvil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jspecify.annotations.Nullable;

/**
 * Extends vanilla's {@link AnvilBlock}. The {@code damage} property is our custom 3-stage value.
 */
public class MetalAnvilBlock extends AnvilBlock implements EntityBlock {
    /**
     * The serialized stage names become the state values, so block state files key on normal,
     * chipped and damaged.
     */
    public static final EnumProperty<AnvilDamageStage> DAMAGE = EnumProperty.create("damage", AnvilDamageStage.class);

    private final AnvilTier tier;

    public MetalAnvilBlock(AnvilTier tier, BlockBehaviour.Properties properties) {
        super(properties);
        this.tier = tier;
        // The inherited default state already carries DAMAGE, because the builder below adds it
        // during block construction.
        this.registerDefaultState(this.defaultBlockState().setValue(DAMAGE, AnvilDamageStage.NORMAL));
    }

    public AnvilTier getTier() {
        return tier;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Keeps the parent's properties, such as facing, before appending DAMAGE.
        super.createBlockStateDefinition(builder);
        builder.add(DAMAGE);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets a fresh block entity, which holds the use count that the damage
        // stage reflects.
        return new MetalAnvilBlockEntity(pos, state);
    }
}
