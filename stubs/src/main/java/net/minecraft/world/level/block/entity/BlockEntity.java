// Stand-in for Minecraft's BlockEntity: per-position data attached to a block, saved to/loaded from ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    private boolean removed;
    private int changeCount;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() { return type; }

    public BlockPos getBlockPos() { return worldPosition; }

    public BlockState getBlockState() { return blockState; }

    public void setBlockState(BlockState blockState) { this.blockState = blockState; }

    public Level getLevel() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public boolean isRemoved() { return removed; }

    public void setRemoved() { this.removed = true; }

    public void setChanged() { changeCount++; }

    public int getChangeCount() { return changeCount; }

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
