// Stand-in for Minecraft's ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    private int gameTicks;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public void changeGameModeForPlayer(GameType type) { this.gameModeForPlayer = type; }
    public boolean isCreative() { return gameModeForPlayer == GameType.CREATIVE; }

    public void tick() {
        gameTicks++;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResult result = stack.use(level, player, hand);
        if (result instanceof InteractionResult.Success s && s.heldItemTransformedTo() != null && s.heldItemTransformedTo() != stack) {
            player.setItemInHand(hand, s.heldItemTransformedTo());
        }
        return result;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || gameModeForPlayer == GameType.SPECTATOR || gameModeForPlayer == GameType.ADVENTURE) return false;
        if (!isCreative() && state.getDestroySpeed(level, pos) < 0.0F) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!isCreative()) {
            ItemStack tool = player.getMainHandItem();
            boolean canDrop = !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state);
            if (!tool.isEmpty()) {
                tool.hurtAndBreak(1, level, player, broken -> player.onEquippedItemBroken(broken, EquipmentSlot.MAINHAND));
            }
            Item drop = state.getBlock().asItem();
            if (canDrop && drop != Items.AIR) {
                ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(drop));
                entity.setDefaultPickUpDelay();
                level.addFreshEntity(entity);
            }
        }
        return true;
    }
}
