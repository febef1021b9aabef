/*
 * Block entity for the metal anvils that holds one integer use count. The setter marks the block
 * entity changed, so the count is saved under "anvil_damage" and read back when the block loads.
 */
package com.mitetra.aliveandwell.anvil;

import com.mitetra.aliveandwell.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Holds how many times an anvil has been used; saved with the block. */
public class MetalAnvilBlockEntity extends BlockEntity {
    private int damage;

    public MetalAnvilBlockEntity(BlockPos pos, BlockState state) {
        // Every instance uses the single METAL_ANVIL type, whatever metal the anvil is made of.
        super(ModBlockEntities.METAL_ANVIL, pos, state);
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("anvil_damage", damage);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A save without the key loads as 0, the same as a newly placed anvil.
        damage = input.getIntOr("anvil_damage", 0);
    }
}
