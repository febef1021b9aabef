/*
 * Handles right-click use of vanilla iron buckets and mod metal buckets, choosing between scooping
 * and pouring. handleUse filters out other bucket types and fluids, ray-casts to a block and
 * checks build permission. It then hands off to scoop when the bucket is empty, or to place when
 * it holds water or lava. Every path that changes the held item returns it through
 * heldItemTransformedTo. Filled and emptied variants are looked up in MetalBuckets by the metal
 * name read once in handleUse.
 */
package com.mitetra.aliveandwell.item;

import com.mitetra.aliveandwell.util.BucketFluidSettle;
import com.mitetra.aliveandwell.util.BucketRaycast;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * 原版铁桶与金属桶的使用逻辑：舀取或倾倒水/岩浆。
 */
public final class MetalBucketHandler {

    private MetalBucketHandler() {}

    public static InteractionResult handleUse(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemStack = player.getItemInHand(usedHand);
        Item item = itemStack.getItem();
        if (!(item instanceof BucketItem bucketItem)) {
            return InteractionResult.PASS;
        }
        // MetalBucketItem subclasses count as ours. The exact-class test below lets every other
        // BucketItem subclass keep its own behaviour.
        boolean ourBucket = item instanceof MetalBucketItem;
        // 只处理原版铁桶，以及我们新增的金属桶
        if (item.getClass() != BucketItem.class && !ourBucket) {
            return InteractionResult.PASS;
        }
        Fluid content = bucketItem.getContent();
        if (content != Fluids.EMPTY && content != Fluids.WATER && content != Fluids.LAVA) {
            return InteractionResult.PASS;
        }
        // 创造模式的原版铁桶由原版处理，金属桶仍由我们处理
        if (!ourBucket && player.hasInfiniteMaterials()) {
            return InteractionResult.PASS;
        }

        String metal = MetalBuckets.metalOf(item);
        boolean scooping = content == Fluids.EMPTY;
        // Scooping needs the ray to stop on fluid blocks (ANY). Pouring must pass through fluids
        // (NONE) to reach the block behind them.
        ClipContext.Fluid fluidClip = scooping ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE;
        BlockHitResult hit = BucketRaycast.raycast(level, player, fluidClip);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResult.PASS;
        }
        BlockPos hitPos = hit.getBlockPos();
        Direction face = hit.getDirection();
        BlockPos adj = hitPos.relative(face);

        // Permission is checked on both the clicked block and its neighbour on the clicked face,
        // because pouring may target either one.
        if (!level.mayInteract(player, hitPos) || !player.mayUseItemAt(adj, face, itemStack)) {
            return InteractionResult.FAIL;
        }

        if (scooping) {
            return scoop(level, player, itemStack, bucketItem, metal, hitPos);
        }
        return place(level, player, itemStack, bucketItem, metal, content, hit, hitPos, adj);
    }

    // ─── 抄取：流体方块绝不被移除 ────────────────────────────────────────────────

    private static InteractionResult scoop(Level level, Player player, ItemStack itemStack,
                                           BucketItem emptyBucket, String metal, BlockPos hitPos) {
        FluidState fluidState = level.getFluidState(hitPos);
        Fluid source = fluidState.getType();
        // isSame treats flowing and still variants as the same fluid, so both pass these tests.
        boolean water = source.isSame(Fluids.WATER);
        boolean lava = source.isSame(Fluids.LAVA);
        if (!water && !lava) {
            return InteractionResult.FAIL;
        }
        BlockState state = level.getBlockState(hitPos);
        // Only blocks implementing BucketPickup can be scooped from. No pickup method is called on
        // the block, so this test only filters.
        if (!(state.getBlock() instanceof BucketPickup)) {
            return InteractionResult.FAIL;
        }

        // 舀取岩浆时桶有一定概率熔毁，桶被消耗且得不到岩浆桶。
        if (lava && !level.isClientSide() && !player.hasInfiniteMaterials()) {
            float meltChance = MetalBuckets.meltChance(metal);
            // nextFloat is uniform in [0, 1), so a copper bucket (0.16) melts on roughly 16 of
            // every 100 lava scoops. The > 0 test skips the roll entirely for adamantium (0.0).
            if (meltChance > 0.0F && level.getRandom().nextFloat() < meltChance) {
                level.playSound(null, hitPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F,
                        0.8F + level.getRandom().nextFloat() * 0.4F);
                level.gameEvent(player, GameEvent.FLUID_PICKUP, hitPos);
                player.awardStat(Stats.ITEM_USED.get(emptyBucket));
                // An empty result passed to createFilledResult takes one bucket from the held
                // stack and adds nothing, which is how the melted bucket is used up.
                ItemStack remaining = ItemUtils.createFilledResult(itemStack, player, ItemStack.EMPTY);
                return InteractionResult.SUCCESS.heldItemTransformedTo(remaining);
            }
        }

        // On the client, and on the server when no melt occurs, the held bucket becomes the filled
        // variant of the same metal.
        Item filled = lava ? MetalBuckets.lava(metal) : MetalBuckets.water(metal);
        ItemStack result = ItemUtils.createFilledResult(itemStack, player, new ItemStack(filled));
        level.playSound(null, hitPos, lava ? SoundEvents.BUCKET_FILL_LAVA : SoundEvents.BUCKET_FILL,
                SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(player, GameEvent.FLUID_PICKUP, hitPos);
        if (!level.isClientSide()) {
            player.awardStat(Stats.ITEM_USED.get(emptyBucket));
        }
        return InteractionResult.SUCCESS.heldItemTransformedTo(result);
    }

    // ─── 倾倒 ─────────────────────────────────────────────────────────────────────

    private static InteractionResult place(Level level, Player player, ItemStack itemStack,
                                           BucketItem bucketItem, String metal, Fluid content,
                                           BlockHitResult hit, BlockPos hitPos, BlockPos adj) {
        boolean lava = content == Fluids.LAVA;
        boolean creative = player.hasInfiniteMaterials();

        // 如果点击的方块或其相邻方块已经包含此流体，则不放置流体（没有声音、没有事件），
        // 只将桶换成空桶。
        if (level.getFluidState(hitPos).getType().isSame(content)
                || level.getFluidState(adj).getType().isSame(content)) {
            return InteractionResult.SUCCESS.heldItemTransformedTo(toEmpty(itemStack, player, metal));
        }

        // 点击方块可替换或为能接纳此流体的 LiquidBlockContainer 时放入点击处，否则放入相邻处。
        BlockState hitState = level.getBlockState(hitPos);
        boolean canIntoHit = hitState.canBeReplaced(content)
                || (hitState.getBlock() instanceof LiquidBlockContainer lbcHit
                && lbcHit.canPlaceLiquid(player, level, hitPos, hitState, content));
        BlockPos target = canIntoHit ? hitPos : adj;

        BlockState targetState = level.getBlockState(target);
        // The target is tested again because, when it is the adjacent position, it has not yet
        // been checked as a container.
        if (targetState.getBlock() instanceof LiquidBlockContainer lbc
                && lbc.canPlaceLiquid(player, level, target, targetState, content)) {
            // A fresh hit result aimed at target makes emptyContents act on the chosen block, not
            // necessarily the one originally clicked.
            BlockHitResult containerHit = new BlockHitResult(hit.getLocation(), hit.getDirection(), target, false);
            // 容器放置交给 BucketItem#emptyContents 处理。
            boolean placed = bucketItem.emptyContents(player, level, target, containerHit);
            // If the container refuses, the bucket stays full.
            if (!placed) {
                return InteractionResult.FAIL;
            }
            if (!level.isClientSide()) {
                player.awardStat(Stats.ITEM_USED.get(bucketItem));
            }
            return InteractionResult.SUCCESS.heldItemTransformedTo(toEmpty(itemStack, player, metal));
        }

        // The target is neither a container nor replaceable, for example a solid block on the
        // clicked face, so nothing is poured.
        if (!targetState.canBeReplaced(content)) {
            return InteractionResult.FAIL;
        }

        // Water that evaporates here goes to emptyContents, which evaporates it instead of placing it.
        if (!lava && level.environmentAttributes().getValue(EnvironmentAttributes.WATER_EVAPORATES, target)
                && bucketItem.emptyContents(player, level, target, hit)) {
            return InteractionResult.SUCCESS.heldItemTransformedTo(toEmpty(itemStack, player, metal));
        }

        // 直接放置流体方块。创造模式下不调度；
        // 生存模式下通过 BucketFluidSettle 注册延迟处理。
        if (!level.isClientSide()) {
            // Flag 11 combines update flags 1, 2 and 8: notify neighbours, send the change to
            // clients, and re-render immediately.
            level.setBlock(target, content.defaultFluidState().createLegacyBlock(), 11);
            if (!creative) {
                BucketFluidSettle.registerSettle(level, target, content);
            }
            player.awardStat(Stats.ITEM_USED.get(bucketItem));
        }
        level.playSound(null, target, lava ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_EMPTY,
                SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(player, GameEvent.FLUID_PLACE, target);
        return InteractionResult.SUCCESS.heldItemTransformedTo(toEmpty(itemStack, player, metal));
    }

    /**
     * 创造玩家保留原 stack；其余玩家通过 {@link ItemUtils#createFilledResult} 换成对应的空桶。
     */
    private static ItemStack toEmpty(ItemStack itemStack, Player player, String metal) {
        if (player.hasInfiniteMaterials()) {
            return itemStack;
        }
        // One bucket is taken from the held stack. If that empties the stack, the same metal's
        // empty bucket replaces it; otherwise the empty bucket is added to the inventory, or
        // dropped when there is no room.
        return ItemUtils.createFilledResult(itemStack, player, new ItemStack(MetalBuckets.empty(metal)));
    }
}
