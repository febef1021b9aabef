// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;
    private boolean removed;

    /**
     * The type and block state passed in are dropped, and setBlockState and setChanged do nothing,
     * whereas Minecraft's BlockEntity stores both and marks its chunk as changed.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.worldPosition = pos.immutable();
    }

    public BlockPos getBlockPos() { return worldPosition; }

    public void setBlockState(BlockState blockState) {
    }

    public void setLevel(Level level) { this.level = level; }

    public boolean isRemoved() { return removed; }

    public void setRemoved() { this.removed = true; }

    public void setChanged() {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    public final TagValueOutput saveWithoutMetadata() {
        TagValueOutput output = TagValueOutput.create();
        saveAdditional(output);
        return output;
    }

    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
