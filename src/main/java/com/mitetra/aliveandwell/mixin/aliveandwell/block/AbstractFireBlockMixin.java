/*
 * Replaces BaseFireBlock.isOverworldOrNether so it returns false for every level, so the fire code
 * treats no dimension as the overworld or the nether.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(BaseFireBlock.class)
public abstract class AbstractFireBlockMixin extends Block {

    /**
     * Needed only to satisfy Block's constructor.
     */
    public AbstractFireBlockMixin(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Overwrite
    private static boolean isOverworldOrNether(Level world) {
        return false;
    }
}
