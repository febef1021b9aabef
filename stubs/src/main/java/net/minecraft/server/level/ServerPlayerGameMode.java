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
import net.minecraft.world.phys.AABB;

public class ServerPlayerGameMode {
    protected ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    private int gameTicks;
    private BlockPos destroyPos;
    private int destroyStartTick;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public void changeGameModeForPlayer(GameType type) { this.gameModeForPlayer = type; }
    public boolean isCreative() { return gameModeForPlayer == GameType.CREATIVE; }

    public void tick() {
        gameTicks++;
        if (destroyPos == null) return;
        BlockState state = player.level().getBlockState(destroyPos);
        if (state.isAir() || !inReach(destroyPos)) {
            destroyPos = null;
        } else if (destroyProgress(state, destroyPos) * (gameTicks - destroyStartTick) >= 1.0F) {
            BlockPos pos = destroyPos;
            destroyPos = null;
            destroyBlock(pos);
        }
    }

    public void handleBlockBreakAction(BlockPos pos, boolean start) {
        destroyPos = null;
        if (!start || !inReach(pos)) return;
        if (isCreative()) {
            destroyBlock(pos);
        } else {
            destroyPos = pos;
            destroyStartTick = gameTicks;
        }
    }

    private float destroyProgress(BlockState state, BlockPos pos) {
        float speed = player.getDestroySpeed(state);
        float hardness = state.getDestroySpeed(player.level(), pos);
        if (speed <= 0.0F || hardness < 0.0F) return 0.0F;
        return speed / hardness / (canHarvest(state) ? 30 : 100);
    }

    private boolean canHarvest(BlockState state) {
        return !state.requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(state);
    }

    private boolean inReach(BlockPos pos) {
        double range = player.blockInteractionRange() + 1.0;
        return new AABB(pos).distanceToSqr(player.getEyePosition()) <= range * range;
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
        // Adventure mode always refuses here; vanilla lets adventure players break blocks their
        // held item is allowed to break.
        if (state.isAir() || gameModeForPlayer == GameType.SPECTATOR || gameModeForPlayer == GameType.ADVENTURE) return false;
        if (!isCreative() && state.getDestroySpeed(level, pos) < 0.0F) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!isCreative()) {
            ItemStack tool = player.getMainHandItem();
            boolean canDrop = canHarvest(state);
            if (!tool.isEmpty()) {
                tool.hurtAndBreak(1, level, player, broken -> player.onEquippedItemBroken(broken, EquipmentSlot.MAINHAND));
            }
            // The dropped item is the block's own item, not rolled from the block's loot table as
            // vanilla does.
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
