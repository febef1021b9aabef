// Stand-in for Minecraft's BucketItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    protected Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public Fluid getContent() { return content; }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean empty = content == Fluids.EMPTY;
        BlockHitResult hit = getPlayerPOVHitResult(level, player, empty ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResult.PASS;
        BlockPos pos = hit.getBlockPos();
        Direction face = hit.getDirection();
        BlockPos next = pos.relative(face);
        if (!level.mayInteract(player, pos) || !player.mayUseItemAt(next, face, stack)) return InteractionResult.FAIL;
        BlockState state = level.getBlockState(pos);
        if (empty) {
            if (!(state.getBlock() instanceof BucketPickup pickup)) return InteractionResult.FAIL;
            ItemStack filled = pickup.pickupBlock(player, level, pos, state);
            if (filled.isEmpty()) return InteractionResult.FAIL;
            player.awardStat(Stats.ITEM_USED.get(this));
            pickup.getPickupSound().ifPresent(sound -> level.playSound(player, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F));
            level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
            return InteractionResult.SUCCESS.heldItemTransformedTo(ItemUtils.createFilledResult(stack, player, filled));
        }
        BlockPos target = state.getBlock() instanceof LiquidBlockContainer && content == Fluids.WATER ? pos : next;
        if (!emptyContents(player, level, target, hit)) return InteractionResult.FAIL;
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS.heldItemTransformedTo(getEmptySuccessItem(stack, player));
    }

    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
    }

    public boolean emptyContents(LivingEntity user, Level level, BlockPos pos, BlockHitResult hit) {
        if (content == Fluids.EMPTY) return false;
        BlockState state = level.getBlockState(pos);
        boolean replaceable = state.canBeReplaced(content);
        boolean container = state.getBlock() instanceof LiquidBlockContainer c && c.canPlaceLiquid(user, level, pos, state, content);
        // The game also takes this fallback when the user is sneaking and a hit result is given,
        // even for a replaceable or liquid-holding block, but sneaking is not checked here.
        if (!state.isAir() && !replaceable && !container) {
            return hit != null && emptyContents(user, level, hit.getBlockPos().relative(hit.getDirection()), null);
        }
        if (content == Fluids.WATER && level.environmentAttributes().getValue(EnvironmentAttributes.WATER_EVAPORATES, pos)) {
            // The pitch is fixed and no smoke particles appear here, while the game adds a random
            // spread to the 2.6 pitch and spawns large smoke particles.
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5F, 2.6F);
            return true;
        }
        if (container && content == Fluids.WATER) {
            ((LiquidBlockContainer) state.getBlock()).placeLiquid(level, pos, state, content.defaultFluidState());
            playEmptySound(user, level, pos);
            return true;
        }
        if (!level.isClientSide() && replaceable && !state.isAir() && state.getFluidState().isEmpty()) {
            level.destroyBlock(pos, true);
        }
        // Any failed setBlock fails here, while the game still counts it as placed when the
        // existing fluid is already a source.
        if (!level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11)) return false;
        playEmptySound(user, level, pos);
        return true;
    }

    protected void playEmptySound(LivingEntity user, LevelAccessor level, BlockPos pos) {
        level.playSound(null, pos, content == Fluids.LAVA ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_EMPTY,
            SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(user, GameEvent.FLUID_PLACE, pos);
    }
}
