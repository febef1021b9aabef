/*
 * Changes how zombies behave: their goals, base stats and baby spawning are replaced, and each
 * tick adds stats that grow with the day count, picking the nearest player as a target, breaking
 * blocks in the way and a bridging mode that digs, steps up or places cobblestone to reach a
 * player. Zombified piglins are excluded from most of this: they get one extra player target goal
 * and skip the added tick logic. Two separate digging tracks share the entity: destroyPos with an
 * integer percent for plain digging, and bridgeDestroyPos with a float percent used only while
 * bridging. Each tick runs in a fixed order: update stats, find a target, count down cooldowns,
 * record movement, push off a ledge, then bridging before plain digging, then waking sleepers.
 * Only the plain digging track is saved and loaded with the entity.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.dig.FoodTargetGoal;
import com.mitetra.aliveandwell.entity.MobEquipmentSupport;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Zombie.class)
public abstract class ZombieEntityMixin extends Monster {
    /**
     * Block being broken by the plain digging track, or null when that track is idle.
     */
    @Unique
    private BlockPos destroyPos = null;
    /**
     * Plain digging progress in percent; -1 means idle and at least 100 breaks the block.
     */
    @Unique
    private int destroyProgress = -1;
    /**
     * Ticks to wait after a block breaks before searching for a new one; counted down in tick only
     * while a target exists.
     */
    @Unique
    private int destroyCooldown = 0;
    /**
     * Set to 40 by placeBlock and counted down in tick while a target exists.
     */
    @Unique
    private int placeCooldown = 0;
    /**
     * True while tickPlaceBlock runs its bridging steps instead of only checking whether to start
     * them.
     */
    @Unique
    private boolean bridging = false;
    /**
     * Recomputed toward the target on each bridging tick; null outside bridging.
     */
    @Unique
    private Direction bridgeDir = null;
    @Unique
    private int bridgeState = 0;
    @Unique
    private BlockPos bridgeTarget = null;
    /**
     * Ticks to pause after a step up (160) or a placed block (240), so each move is followed by a
     * rest.
     */
    @Unique
    private int bridgeWaitTimer = 0;
    @Unique
    private BlockPos bridgeDestroyPos = null;
    /**
     * Float percent for the bridging dig; grows by 100 / (hardness × 400) per call to digBlock.
     */
    @Unique
    private float bridgeDestroyProgress = 0;
    /**
     * Last tenth of bridging progress that played a hit sound, so each tenth sounds once.
     */
    @Unique
    private int lastSoundCrackLevel = 0;
    /**
     * Rest ticks after digBlock breaks a block; while positive, tickPlaceBlock does nothing else.
     */
    @Unique
    private int afterDigTimer = 0;
    /**
     * Failed placement attempts in a row; at 3 or more, the two side directions are tried as well.
     */
    @Unique
    private int placeFailCount = 0;
    @Unique
    private boolean cachedTrapped = false;
    /**
     * Tick of the last full isTrapped check. The start value -100 makes the first call compute the
     * result, since tickCount minus -100 is at least 100.
     */
    @Unique
    private int trappedCacheTick = -100;
    @Unique
    private double lastMoveX = 0;
    @Unique
    private double lastMoveZ = 0;
    /**
     * Tick of the last horizontal move of more than 0.1 block; tickPlaceBlock treats more than 20
     * ticks since then as stuck.
     */
    @Unique
    private int lastMoveTick = 0;
    /**
     * Counts calls to findBlockToDestroy; every 20th call prints its checks.
     */
    @Unique
    private int debugTickCounter = 0;

    protected ZombieEntityMixin(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Runs at the start of registerGoals, so these goals are added before the ones the vanilla
     * method adds.
     */
    @Inject(at = @At("HEAD"), method = "registerGoals")
    protected void initGoals(CallbackInfo info) {
        if ((Object) this instanceof ZombifiedPiglin) {
            // The predicate keeps only players within 10 blocks (100 squared). The early return
            // leaves piglins without the food and animal goals.
            this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (t, world) -> this.distanceToSqr(t) <= 100.0D));
            return;
        }
        this.goalSelector.addGoal(6, new FoodTargetGoal(this, false));
        // Only pigs, cows and sheep pass the predicate, so no other animals are chased.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Animal.class, 15, true, false, (t, world) -> t instanceof Pig || t instanceof Cow || t instanceof Sheep));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Replaces the vanilla base values. For non-piglin zombies, MAX_HEALTH and ATTACK_DAMAGE are
     * set again on every tick by updateAttributesByDay.
     */
    @Overwrite
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23333F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D) //1.5颗心
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.SPAWN_REINFORCEMENTS_CHANCE, 0.65D);
    }

    /**
     * Scaling starts at day 24. Worked example: on day 40, health bonus = 5 × 16 / 8 = 10 and
     * damage bonus = 16 / 10 = 1.6. An Overworld zombie then has 30 max health and 2.6 damage; a
     * Nether one has 53 and 4.6. The health cap of 50 is reached on day 104 and the damage cap of
     * 10 on day 124.
     */
    @Unique
    private void updateAttributesByDay() {
        double healthBonus = 0;
        double damageBonus = 0;
        if (AliveAndWellMain.day >= 24) {
            healthBonus = 5.0 * (AliveAndWellMain.day - 24) / 8.0;
            damageBonus = (AliveAndWellMain.day - 24) / 10.0;
        }
        if (healthBonus > 50.0) healthBonus = 50.0;
        if (damageBonus > 10.0) damageBonus = 10.0;

        // The old maximum is read before the base values change, so the gain can be added to
        // current health. When the maximum falls, health is not changed here.
        float oldMaxHealth = this.getMaxHealth();
        if (this.level().dimension() == Level.NETHER) {
            Objects.requireNonNull(this.getAttribute(Attributes.MAX_HEALTH)).setBaseValue(50 + healthBonus * 0.3);
            Objects.requireNonNull(this.getAttribute(Attributes.ATTACK_DAMAGE)).setBaseValue(3 + damageBonus);
        } else {
            Objects.requireNonNull(this.getAttribute(Attributes.MAX_HEALTH)).setBaseValue(20 + healthBonus);
            Objects.requireNonNull(this.getAttribute(Attributes.ATTACK_DAMAGE)).setBaseValue(1 + damageBonus);
        }
        // Health rises with the maximum, so a new zombie starts with the raised health.
        if (this.getMaxHealth() > oldMaxHealth) this.setHealth(this.getHealth() + this.getMaxHealth() - oldMaxHealth);
    }

    @Inject(
            at = @At("TAIL"),
            method = "finalizeSpawn"
    )
    private void aliveandwell$applyStagedEquipment(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
        // Equipment is handed out after vanilla spawn setup has finished, based on how the zombie
        // spawned.
        MobEquipmentSupport.onFinalizeSpawn(this, spawnReason);
    }

    @Overwrite
    public static boolean getSpawnAsBabyOdds(RandomSource random) {
        // Zombies never spawn as babies.
        return false;
    }

    @Overwrite
    public boolean isBaby() {
        // Reports every zombie as an adult, whatever its baby state.
        return false;
    }

    @Overwrite
    public boolean canBreakDoors() {
        // Door breaking is reported as enabled for every zombie, whatever the difficulty.
        return true;
    }

    @Shadow
    protected abstract void playStepSound(BlockPos pos, BlockState state);

    /**
     * Injected at the start of tick, so this logic runs before the vanilla tick on each game tick.
     */
    @Inject(at = @At("HEAD"), method = "tick")
    public void tick(CallbackInfo info) {
        // Zombified piglins keep vanilla tick behaviour. Dying zombies neither dig nor bridge.
        if ((Object) this instanceof ZombifiedPiglin || this.isDeadOrDying()) return;

        // Recomputed every tick, so a change in the day count reaches zombies that already exist.
        this.updateAttributesByDay();

        LivingEntity target = this.getTarget();
        if (target == null) {
            // If there is no target, the nearest player strictly within 20 blocks is picked,
            // skipping creative and spectator players. Line of sight is not checked.
            Player nearbyPlayer = findNearbyPlayer(20.0);
            if (nearbyPlayer != null) {
                this.setTarget(nearbyPlayer);
                target = nearbyPlayer;
            }
        }

        // With no target, any plain-digging crack overlay is removed (stage -1) and the dig
        // resets. Cooldowns stay frozen until a target appears.
        if (target == null) {
            if (destroyPos != null) {
                this.level().destroyBlockProgress(this.getId(), destroyPos, -1);
                destroyPos = null;
                destroyProgress = -1;
            }
            return;
        }

        if (destroyCooldown > 0) destroyCooldown--;
        if (placeCooldown > 0) placeCooldown--;

        double dx = this.getX() - lastMoveX;
        double dz = this.getZ() - lastMoveZ;
        // 0.01 is 0.1 block squared; smaller drifts do not count as movement.
        if (dx * dx + dz * dz > 0.01) {
            lastMoveX = this.getX();
            lastMoveZ = this.getZ();
            lastMoveTick = this.tickCount;
        }

        // 前方悬崖：target在下方（仅在非建桥时）
        // 不在这里交出AI控制权，而是推僵尸朝target走
        if (target != null && !bridging) {
            double yDiffDown = target.getY() - this.getY();
            // Target more than half a block below and a drop ahead: the zombie gets 0.3 horizontal
            // speed along the main axis toward the target plus 0.2 upward, which carries it off
            // the edge.
            if (yDiffDown < -0.5 && this.onGround() && isFrontCliff()) {
                // 推僵尸下去：给顶前方水平速度
                Direction dirToPlayer = getDominantDirectionTo(target);
                double pushX = dirToPlayer.getStepX() * 0.3;
                double pushZ = dirToPlayer.getStepZ() * 0.3;
                this.setDeltaMovement(this.getDeltaMovement().add(pushX, 0.2, pushZ));
            }
        }

        // ========== 放方块 ==========
        tickPlaceBlock(target);
        // Runs after tickPlaceBlock in the same tick, so both digging tracks can act at once.
        tickDestroyBlock(target);
        // Sleepers are woken only while a plain dig is in progress.
        wakeSleepingPlayersNearby();
    }

    @Unique
    private Player findNearbyPlayer(double range) {
        Player nearest = null;
        // Compares squared distances; a range of 20 gives 400. The check is strict, so a player
        // exactly 20 blocks away is skipped. On a tie, the first player in the list is kept.
        double nearestDist = range * range;
        for (Player player : this.level().players()) {
            if (player.isCreative() || player.isSpectator()) continue;
            double dist = this.distanceToSqr(player);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = player;
            }
        }
        return nearest;
    }

    @Unique
    private void wakeSleepingPlayersNearby() {
        if (destroyPos == null) return;
        for (Player player : this.level().players()) {
            // Wakes players within 8 blocks (64 squared) and less than 5 blocks apart vertically.
            if (player.isSleeping() && player.distanceToSqr(this) < 64.0 && Math.abs(player.getY() - this.getY()) < 5.0) {
                player.stopSleeping();
            }
        }
    }

    @Unique
    private boolean isTrapped() {
        // Reuses the last result for 10 ticks to limit block lookups.
        if (tickCount - trappedCacheTick < 10) return cachedTrapped;
        trappedCacheTick = tickCount;
        BlockPos pos = this.blockPosition();
        int solidCount = 0;
        // Counts solid neighbours at feet level on the four sides, then the block above the
        // zombie's block, out of five cells.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockState state = this.level().getBlockState(pos.relative(dir));
            if (!state.isAir() && !state.canBeReplaced()) solidCount++;
        }
        BlockState above = this.level().getBlockState(pos.above());
        if (!above.isAir() && !above.canBeReplaced()) solidCount++;

        // 朝target方向被堵或下方悬空也视为卡住
        LivingEntity target = this.getTarget();
        if (target != null) {
            Direction targetDir = getDominantDirectionTo(target);
            BlockState frontState = this.level().getBlockState(pos.relative(targetDir));
            if (!frontState.isAir() && !frontState.canBeReplaced()) {
                cachedTrapped = true; // 正前方有方块
                return true;
            }
            BlockState frontBelow = this.level().getBlockState(pos.relative(targetDir).below());
            // Once this point is reached, the front block is known not to be solid, so only the
            // block below it decides the gap case.
            if ((frontState.isAir() || frontState.canBeReplaced()) && (frontBelow.isAir() || frontBelow.canBeReplaced())) {
                cachedTrapped = true; // 正前方悬空
                return true;
            }
        }
        // With no blocked or empty front cell, the zombie counts as trapped when 2 of the 5 cells
        // are solid. For example, walls to the east and west of a one-block corridor give 2.
        cachedTrapped = solidCount >= 2;
        return cachedTrapped;
    }

    @Unique
    private void tickDestroyBlock(LivingEntity target) {
        double dist = this.distanceTo(target);

        // Beyond 16 blocks the plain dig is dropped and its overlay cleared.
        if (dist > 16.0) {
            cancelDestroy();
            return;
        }

        // A dig in progress continues whatever the cooldown or navigation state.
        if (destroyPos != null && destroyProgress >= 0) {
            continueDestroy();
            return;
        }

        if (destroyCooldown > 0) return;

        // A new dig starts only when navigation has finished while still more than 2 blocks from
        // the target.
        boolean navStuck = this.getNavigation().isDone() && dist > 2.0;
        if (!navStuck) return;

        BlockPos targetPos = findBlockToDestroy(target);
        if (targetPos != null) {
            startDestroy(targetPos);
        }
    }

    @Unique
    private BlockPos findBlockToDestroy(LivingEntity target) {
        // Uses the zombie's own facing, not the direction to the target.
        Direction facing = this.getDirection();
        BlockPos forward = this.blockPosition().relative(facing);

        boolean debug = (debugTickCounter++ % 20 == 0);
        if (debug) {
            System.out.println("[ZombieDebug] findBlock: facing=" + facing + " forward=" + forward
                    + " distToTarget=" + String.format("%.1f", this.distanceTo(target)));
        }

        // Checks the block ahead at feet level first, then at head level. The first solid,
        // breakable one is returned.
        for (int yOffset = 0; yOffset <= 1; yOffset++) {
            BlockPos checkPos = forward.above(yOffset);
            BlockState state = this.level().getBlockState(checkPos);
            if (debug) {
                System.out.println("[ZombieDebug]   check yOff=" + yOffset + " pos=" + checkPos
                        + " block=" + state.getBlock().getName().getString()
                        + " isAir=" + state.isAir() + " isSolid=" + state.isSolid());
            }
            if (!state.isAir()) {
                float hardness = state.getDestroySpeed(this.level(), checkPos);
                // Negative hardness means the block cannot be broken, so it is passed over.
                if (hardness < 0) continue;
                if (state.isSolid()) {
                    if (debug) System.out.println("[ZombieDebug]   FOUND block to destroy: " + checkPos);
                    return checkPos;
                }
            }
        }
        return null;
    }

    @Unique
    private void startDestroy(BlockPos pos) {
        destroyPos = pos;
        destroyProgress = 0;
        // Stage 0 shows the first crack right away.
        this.level().destroyBlockProgress(this.getId(), pos, 0);
    }

    @Unique
    private void continueDestroy() {
        BlockState state = this.level().getBlockState(destroyPos);
        if (state.isAir()) { cancelDestroy(); return; }
        float hardness = state.getDestroySpeed(this.level(), destroyPos);
        if (hardness < 0) { cancelDestroy(); return; }

        // Percent per tick is 100 / (hardness × 300). For hardness 1.5 that is about 0.22; a tool
        // gives about 0.67, and both round up to 1 below, so the block takes 100 ticks. A zero
        // hardness gives an infinite rate, which casts to Integer.MAX_VALUE and finishes on the
        // first call.
        float progressPerTick = 100.0F / (hardness * 300.0F);
        boolean hasPickaxe = this.getMainHandItem().is(ItemTags.PICKAXES);
        boolean hasAxe = this.getMainHandItem().is(ItemTags.AXES);
        boolean hasShovel = this.getMainHandItem().is(ItemTags.SHOVELS);
        if (hasPickaxe || hasAxe || hasShovel) progressPerTick *= 3.0F;
        long time = this.level().getOverworldClockTime() % 24000;
        // Speeds digging by 1.5 when the clock is between 13000 and 23000 of the 24000-tick cycle.
        if (time > 13000 && time < 23000) progressPerTick *= 1.5F;

        destroyProgress += (int) Math.ceil(progressPerTick);
        // Shows one overlay stage per 10 percent, capped at 9; for example, progress 45 shows
        // stage 4.
        int stage = Math.min(destroyProgress / 10, 9);
        this.level().destroyBlockProgress(this.getId(), destroyPos, stage);
        if (destroyProgress >= 100) finishDestroy();
    }

    @Unique
    private void finishDestroy() {
        BlockState state = this.level().getBlockState(destroyPos);
        this.level().getBlockEntity(destroyPos);
        this.level().destroyBlock(destroyPos, true);
        this.level().levelEvent(2001, destroyPos, Block.getId(state));
        destroyPos = null;
        destroyProgress = -1;
        // Waits 10 ticks before tickDestroyBlock looks for another block.
        destroyCooldown = 10;
    }

    @Unique
    private void cancelDestroy() {
        // Callable when idle: the overlay is cleared only if a position exists, and the fields
        // reset anyway.
        if (destroyPos != null) {
            this.level().destroyBlockProgress(this.getId(), destroyPos, -1);
        }
        destroyPos = null;
        destroyProgress = -1;
    }

    /**
     * 检测前方方块是否是悬崖（前方和前方下方都是空气）
     */
    @Unique
    private boolean isFrontCliff() {
        LivingEntity target = this.getTarget();
        if (target == null) return false;
        BlockPos feetPos = this.blockPosition();
        // Looks along the main axis toward the target, not along the zombie's facing.
        Direction dir = getDominantDirectionTo(target);
        BlockPos forward = feetPos.relative(dir);
        BlockState forwardState = this.level().getBlockState(forward);
        BlockState belowState = this.level().getBlockState(forward.below());
        return (forwardState.isAir() || forwardState.canBeReplaced()) && (belowState.isAir() || belowState.canBeReplaced());
    }

    @Unique
    private boolean canStandAt(BlockPos pos) {
        // Needs two open cells, at feet and head, for the zombie to fit.
        BlockState feet = this.level().getBlockState(pos);
        BlockState head = this.level().getBlockState(pos.above());
        return (feet.isAir() || feet.canBeReplaced()) && (head.isAir() || head.canBeReplaced());
    }

    @Unique
    private boolean isFrontBlocked() {
        LivingEntity target = this.getTarget();
        if (target == null) return false;
        BlockPos feetPos = this.blockPosition();
        Direction dir = getDominantDirectionTo(target);
        BlockPos forward = feetPos.relative(dir);
        BlockState forwardState = this.level().getBlockState(forward);
        // Blocked if the cell ahead in the target's direction is solid at feet or head level.
        if (!forwardState.isAir() && !forwardState.canBeReplaced()) return true;
        BlockState aboveState = this.level().getBlockState(forward.above());
        return !aboveState.isAir() && !aboveState.canBeReplaced();
    }

    // ========== 挖掘：僵尸模式，慢速持续挖，有裂纹 ==========

    @Unique
    private boolean digBlock(BlockPos pos) {
        BlockPos feet = this.blockPosition();
        // Never digs the zombie's own cell or the one beneath it, so it cannot remove its own
        // footing.
        if (pos.equals(feet) || pos.equals(feet.below())) return false;

        BlockState state = this.level().getBlockState(pos);
        // Returns true when the cell is already passable, which also drops any tracked dig.
        if (state.isAir() || state.canBeReplaced()) {
            bridgeDestroyPos = null;
            bridgeDestroyProgress = 0;
            return true;
        }

        float hardness = state.getDestroySpeed(this.level(), pos);
        if (hardness < 0) { return false; }

        // Moving to a different position starts again from zero.
        if (bridgeDestroyPos == null || !bridgeDestroyPos.equals(pos)) {
            bridgeDestroyPos = pos;
            bridgeDestroyProgress = 0;
            lastSoundCrackLevel = 0;
        }

        // 僵尸挖掘速度：比史蒂夫慢
        bridgeDestroyProgress += 100.0F / (hardness * 400.0F);

        // For hardness 1.5, each call adds about 0.167 percent, so breaking takes 600 calls.
        this.level().destroyBlockProgress(this.getId(), pos, Math.min((int)(bridgeDestroyProgress / 10.0F), 9));

        // 每10% 进度播放一次裂纹音效
        int crackLevel = (int)(bridgeDestroyProgress / 10.0F);
        if (crackLevel > lastSoundCrackLevel) {
            this.level().playSound(null, pos, state.getSoundType().getHitSound(),
                    SoundSource.BLOCKS, 1.0F, 0.8F + this.random.nextFloat() * 0.4F);
            lastSoundCrackLevel = crackLevel;
        }

        // On completion, the zombie leaves bridging. tickPlaceBlock then rests for 40 ticks and
        // afterwards decides again whether to bridge.
        if (bridgeDestroyProgress >= 100.0F) {
            this.level().destroyBlock(pos, true);
            this.level().destroyBlockProgress(this.getId(), pos, -1);
            bridgeDestroyPos = null;
            bridgeDestroyProgress = 0;
            afterDigTimer = 40; // 僵尸挖完方块后休息2秒
            // 挖完不立即放块，等下tick时再放
            bridging = false;
            bridgeDir = null;
            return true;
        }
        return false;
    }

    @Unique
    private void tickPlaceBlock(LivingEntity target) {
        double dist = this.distanceTo(target);
        double horizontalDist = Math.sqrt(Math.pow(target.getX() - this.getX(), 2) + Math.pow(target.getZ() - this.getZ(), 2));
        double yDiff = target.getY() - this.getY();

        if (afterDigTimer > 0) {
            afterDigTimer--;
            // Bridging is forced off for the whole rest period.
            if (bridging) { bridging = false; bridgeDir = null; }
            return;
        }

        // Stops bridging once within 2 blocks with nothing blocking or dropping away ahead.
        if (bridging && dist < 2.0 && !isFrontCliff() && !isFrontBlocked()) {
            bridging = false;
            bridgeDir = null;
            return;
        }

        if (!bridging) {
            // Within 2 blocks, bridging starts only when the path ahead is blocked; this applies
            // to any target, not just players.
            if (dist <= 2.0 && !isFrontBlocked()) return;
            if (dist <= 2.0 && isFrontBlocked()) {
                bridging = true;
                this.getNavigation().stop();
                return;
            }
            boolean trapped = this.isTrapped();
            boolean stuck = this.tickCount - lastMoveTick > 20;
            boolean navMoving = this.getNavigation().isInProgress();
            boolean inRange = horizontalDist <= 16.0;
            boolean isPlayerTarget = target instanceof Player;  // 关键：只玩家死角触发
            // At longer range, bridging starts only for a player target within 16 blocks
            // horizontally, when navigation is not moving and the zombie is trapped or has not
            // moved for over 20 ticks.
            boolean shouldEnter = inRange && isPlayerTarget && !navMoving && (trapped || stuck);
            if (shouldEnter) {
                bridging = true;
                this.getNavigation().stop();
            }
            return;
        }

        // While bridging, navigation is stopped every tick, and the zombie turns to the main axis
        // toward the target.
        this.getNavigation().stop();
        bridgeDir = getDominantDirectionTo(target);
        BlockPos feetPos = this.blockPosition();
        BlockPos forwardPos = feetPos.relative(bridgeDir);
        this.setYRot(getDirectionYaw(bridgeDir));

        BlockState forwardCheck = this.level().getBlockState(forwardPos);
        boolean forwardBlocked = !forwardCheck.isAir() && !forwardCheck.canBeReplaced();

        // Gives control back to navigation when the target is too far, lower by more than half a
        // block, or level and farther than 2 blocks with nothing blocking or dropping away ahead.
        // Any half-dug block is dropped.
        if (horizontalDist > 16.0 || yDiff < -0.5 || (!forwardBlocked && !isFrontCliff() && Math.abs(yDiff) <= 0.5 && dist > 2.0)) {
            bridging = false;
            bridgeDir = null;
            // A half-dug block is dropped with its crack overlay, so a later bridge does not go on
            // digging it from afar.
            if (bridgeDestroyPos != null) this.level().destroyBlockProgress(this.getId(), bridgeDestroyPos, -1);
            bridgeDestroyPos = null;
            bridgeDestroyProgress = 0;
            this.getNavigation().moveTo(target, 1.0);
            return;
        }

        if (bridgeWaitTimer > 0) {
            bridgeWaitTimer--;
            return;
        }

        // 慢慢打
        if (bridgeDestroyPos != null && bridgeDestroyProgress > 0) {
            digBlock(bridgeDestroyPos);
            return;
        }

        BlockPos headPos = feetPos.above();
        BlockState headState = this.level().getBlockState(headPos);
        BlockPos headPos2 = feetPos.above(2);
        BlockState headState2 = this.level().getBlockState(headPos2);

        BlockPos digPos = null;
        // Clears head room first: the block just above the feet, then the one above that. Blocks
        // that cannot be broken are skipped.
        if (!headState.isAir() && !headState.canBeReplaced() && headState.getDestroySpeed(this.level(), headPos) >= 0) {
            digPos = headPos;
        } else if (!headState2.isAir() && !headState2.canBeReplaced() && headState2.getDestroySpeed(this.level(), headPos2) >= 0) {
            digPos = headPos2;
        }

        if (digPos != null) {
            digBlock(digPos);
            return;
        }

        BlockState forwardState = this.level().getBlockState(forwardPos);
        // Steps up when the block ahead is solid and the two cells above it are strictly air. The
        // zombie is moved to the centre of that block, then pauses for 160 ticks.
        if (!forwardState.isAir() && !forwardState.canBeReplaced() && this.level().getBlockState(forwardPos.above()).isAir() && this.level().getBlockState(forwardPos.above(2)).isAir()) {
            this.setPos(forwardPos.getX() + 0.5, forwardPos.getY() + 1.0, forwardPos.getZ() + 0.5);
            bridgeWaitTimer = 160;
            return;
        }

        BlockPos forwardAbove = forwardPos.above();
        BlockState forwardAboveState = this.level().getBlockState(forwardAbove);
        // A solid block above the one ahead blocks the step-up, so it is dug next.
        if (!forwardAboveState.isAir() && !forwardAboveState.canBeReplaced() && forwardAboveState.getDestroySpeed(this.level(), forwardAbove) >= 0) {
            digBlock(forwardAbove);
            return;
        }

        // 扫描身边有没有共同堵路或挡路的方块
        Direction blockDir = null;
        BlockPos blockPos = null;
        double bestDist = Double.MAX_VALUE;
        // Of the breakable solid blocks beside the zombie at feet and head level, picks the one
        // closest to the target's block by squared distance. Ties keep the earlier candidate, so
        // the feet-level block wins over the head-level one in the same direction.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = feetPos.relative(dir);
            BlockState checkState = this.level().getBlockState(checkPos);
            if (!checkState.isAir() && !checkState.canBeReplaced() && checkState.getDestroySpeed(this.level(), checkPos) >= 0) {
                double d = checkPos.distSqr(target.blockPosition());
                if (d < bestDist) {
                    bestDist = d;
                    blockDir = dir;
                    blockPos = checkPos;
                }
            }
            BlockPos checkPosAbove = feetPos.relative(dir).above();
            BlockState checkStateAbove = this.level().getBlockState(checkPosAbove);
            if (!checkStateAbove.isAir() && !checkStateAbove.canBeReplaced() && checkStateAbove.getDestroySpeed(this.level(), checkPosAbove) >= 0) {
                double d = checkPosAbove.distSqr(target.blockPosition());
                if (d < bestDist) {
                    bestDist = d;
                    blockDir = dir;
                    blockPos = checkPosAbove;
                }
            }
        }
        if (blockPos != null) {
            digBlock(blockPos);
            return;
        }

        // Nothing is left to dig, so a leftover bridging overlay is removed before placing.
        if (bridgeDestroyPos != null) {
            this.level().destroyBlockProgress(this.getId(), bridgeDestroyPos, -1);
            bridgeDestroyPos = null;
            bridgeDestroyProgress = 0;
        }

        // Target higher: the zombie builds a step. The two cells above its feet must be open, or
        // it waits.
        if (yDiff > 0.5) {
            BlockState curHead = this.level().getBlockState(feetPos.above());
            BlockState curHead2 = this.level().getBlockState(feetPos.above(2));
            if ((!curHead.isAir() && !curHead.canBeReplaced()) || (!curHead2.isAir() && !curHead2.canBeReplaced())) return;

            // After 3 failures, the sides are tried too; for example, NORTH becomes NORTH, EAST,
            // WEST.
            Direction[] tryDirs = placeFailCount >= 3 ? new Direction[]{bridgeDir, bridgeDir.getClockWise(), bridgeDir.getCounterClockWise()} : new Direction[]{bridgeDir};
            boolean placed = false;
            for (Direction tryDir : tryDirs) {
                BlockPos tryPos = feetPos.relative(tryDir);
                BlockPos standPos = tryPos.above();
                // The step cell must be strictly air, with room to stand above it. After placing,
                // the zombie moves onto it and pauses 240 ticks.
                if (!this.level().getBlockState(tryPos).isAir() || !canStandAt(standPos)) continue;
                if (placeBlock(tryPos)) {
                    this.setPos(tryPos.getX() + 0.5, tryPos.getY() + 1.0, tryPos.getZ() + 0.5);
                    bridgeWaitTimer = 240;
                    placeFailCount = 0;
                    placed = true;
                    break;
                }
            }
            if (!placed) placeFailCount++;
            return;
        }

        // Target about level and a drop ahead: cobblestone goes under the cell ahead, and the
        // zombie moves onto it at the same height.
        if (yDiff > -0.5 && this.isFrontCliff()) {
            Direction[] tryDirs = placeFailCount >= 3 ? new Direction[]{bridgeDir, bridgeDir.getClockWise(), bridgeDir.getCounterClockWise()} : new Direction[]{bridgeDir};
            boolean placed = false;
            for (Direction tryDir : tryDirs) {
                BlockPos tryForward = feetPos.relative(tryDir);
                BlockPos tryBelow = tryForward.below();
                BlockState tryBelowState = this.level().getBlockState(tryBelow);
                if ((!tryBelowState.isAir() && !tryBelowState.canBeReplaced()) || !canStandAt(tryForward)) continue;
                if (placeBlock(tryBelow)) {
                    this.setPos(tryForward.getX() + 0.5, tryForward.getY(), tryForward.getZ() + 0.5);
                    bridgeWaitTimer = 240;
                    placeFailCount = 0;
                    placed = true;
                    break;
                }
            }
            if (!placed) placeFailCount++;
            return;
        }

        // No step applied, so bridging ends until the entry checks fire again.
        bridging = false;
        bridgeDir = null;
    }

    @Unique
    private float getDirectionYaw(Direction dir) {
        // Uses Minecraft yaw degrees. UP and DOWN keep the current yaw, but getDominantDirectionTo
        // only returns horizontal directions.
        return switch (dir) {
            case NORTH -> 180.0F;
            case SOUTH -> 0.0F;
            case EAST -> 270.0F;
            case WEST -> 90.0F;
            default -> this.getYRot();
        };
    }

    @Unique
    private Direction getDominantDirectionTo(LivingEntity target) {
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        // The larger horizontal offset picks the axis; ties go to the z axis. For example, dx = 3
        // and dz = -5 gives NORTH, and zero offsets give NORTH as well.
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? Direction.EAST : Direction.WEST;
        } else {
            return dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
    }

    @Unique
    private boolean placeBlock(BlockPos pos) {
        // UPDATE_ALL updates neighbours and sends the change to clients. The sound and cooldown follow
        // only if the block was actually set.
        boolean success = this.level().setBlock(pos, Blocks.COBBLESTONE.defaultBlockState(), Block.UPDATE_ALL);
        if (success) {
            this.level().playSound(null, pos, Blocks.COBBLESTONE.defaultBlockState().getSoundType().getPlaceSound(),
                    SoundSource.BLOCKS, 1.0F, 1.0F);
            // Holds placeCooldown at 40 ticks after each placed block.
            placeCooldown = 40;
        }
        return success;
    }

    @Inject(at = @At("HEAD"), method = "addAdditionalSaveData")
    public void writeCustomData(ValueOutput output, CallbackInfo info) {
        // Keys are written only while a plain dig is tracked; bridging state is not saved.
        if (destroyPos != null) {
            output.putInt("destroy_x", destroyPos.getX());
            output.putInt("destroy_y", destroyPos.getY());
            output.putInt("destroy_z", destroyPos.getZ());
            output.putInt("destroy_progress", destroyProgress);
        }
    }

    @Inject(at = @At("HEAD"), method = "readAdditionalSaveData")
    public void readCustomData(ValueInput input, CallbackInfo info) {
        // The presence of destroy_x decides whether a dig is restored. Without it, the fields keep
        // their idle defaults; a missing progress value loads as 0.
        if (input.getInt("destroy_x").isPresent()) {
            int x = input.getIntOr("destroy_x", 0);
            int y = input.getIntOr("destroy_y", 0);
            int z = input.getIntOr("destroy_z", 0);
            destroyPos = new BlockPos(x, y, z);
            destroyProgress = input.getIntOr("destroy_progress", 0);
        }
    }

    @Override
    public void die(DamageSource source) {
        // The crack overlays are removed before death so they do not stay on the blocks.
        cancelDestroy();
        if (bridgeDestroyPos != null) this.level().destroyBlockProgress(this.getId(), bridgeDestroyPos, -1);
        super.die(source);
    }
}
