// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public static final int MAX_HORIZONTAL = 30_000_000;

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record LevelEventRecord(int type, BlockPos pos, int data) {}
    public record GameEventRecord(Entity entity, GameEvent event, BlockPos pos) {}
    public record ParticleRecord(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public record DestroyProgress(BlockPos pos, int progress) {}
    private record TickKey(BlockPos pos, Fluid fluid) {}

    /**
     * These lists only record sounds, level events, game events and particles; nothing reaches
     * players or game event listeners as in Minecraft.
     */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();

    public final Map<Integer, DestroyProgress> destroyProgress = new HashMap<>();

    public final List<BlockPos> portalLightAttempts = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<TickKey, Long> scheduledTicks = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final EnvironmentAttributeSystem environmentAttributes = new EnvironmentAttributeSystem();
    protected long gameTime;
    protected long dayTime;

    private final int minY;
    private final int maxY;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        // Heights are fixed by dimension key here, not read from the dimension type: overworld Y
        // -64 to 319, every other key 0 to 255.
        this.minY = dimension == OVERWORLD ? -64 : 0;
        this.maxY = dimension == OVERWORLD ? 320 : 256;
        if (dimension == NETHER) environmentAttributes.set(EnvironmentAttributes.WATER_EVAPORATES, true);
    }

    public EnvironmentAttributeSystem environmentAttributes() { return environmentAttributes; }

    public int getMinY() { return minY; }

    public int getMaxY() { return maxY - 1; }

    public ResourceKey<Level> dimension() { return dimension; }

    @Override
    public boolean isClientSide() { return clientSide; }

    @Override
    public RandomSource getRandom() { return random; }

    public MinecraftServer getServer() { return null; }

    public abstract RegistryAccess registryAccess();

    public DamageSources damageSources() { return damageSources; }

    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public long getOverworldClockTime() {
        MinecraftServer server = getServer();
        Level overworld = server == null ? null : server.overworld();
        return (overworld != null ? overworld : this).getDayTime();
    }

    /**
     * A fixed window by day time, e.g. 13500 gives false and 23500 true, while Minecraft decides
     * from sky darkening.
     */
    public boolean isBrightOutside() {
        long time = getDayTime() % 24000L;
        return dimension == OVERWORLD && (time < 13000L || time >= 23000L);
    }

    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < maxY; y++) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!state.isAir() && (state.getBlock().properties().canOcclude() || !state.getFluidState().isEmpty())) return false;
        }
        return true;
    }

    /**
     * Using abs excludes x or z of exactly -30,000,000, which Minecraft's horizontal check still
     * allows.
     */
    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= minY && pos.getY() < maxY
            && Math.abs(pos.getX()) < MAX_HORIZONTAL && Math.abs(pos.getZ()) < MAX_HORIZONTAL;
    }

    /**
     * Unset positions read as plain air everywhere, even outside the build height, where Minecraft
     * gives void air.
     */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        old.onRemove(this, pos, state, moved);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        state.onPlace(this, pos, old, moved);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, state.getBlock());
        return true;
    }

    public void updateNeighborsAt(BlockPos pos, Block source) {
        for (Direction dir : Direction.values()) {
            BlockPos next = pos.relative(dir);
            getBlockState(next).handleNeighborChanged(this, next, source, false);
        }
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        if (drop) Block.dropResources(state, this, pos);
        boolean changed = setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
        if (changed) gameEvent(null, GameEvent.BLOCK_DESTROY, pos);
        return changed;
    }

    /**
     * Kept in a map per breaker instead of being sent to nearby players; progress outside 0 to 9,
     * e.g. -1, drops the entry.
     */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress > 9) destroyProgress.remove(breakerId);
        else destroyProgress.put(breakerId, new DestroyProgress(pos.immutable(), progress));
    }

    public boolean mayInteract(Player player, BlockPos pos) { return isInWorldBounds(pos); }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.putIfAbsent(new TickKey(pos.immutable(), fluid), gameTime + delay);
    }

    protected void runScheduledTicks() {
        List<TickKey> due = new ArrayList<>();
        for (Iterator<Map.Entry<TickKey, Long>> it = scheduledTicks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<TickKey, Long> e = it.next();
            if (e.getValue() <= gameTime) {
                due.add(e.getKey());
                it.remove();
            }
        }
        // Due ticks run in scheduling order, not by trigger time and priority as in Minecraft.
        for (TickKey key : due) {
            FluidState fluid = getFluidState(key.pos());
            if (!fluid.isEmpty() && fluid.getType().isSame(key.fluid())) fluid.getType().tick(this, key.pos(), fluid);
        }
    }

    @Override
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEventRecord(type, pos.immutable(), data));
    }

    @Override
    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(new GameEventRecord(entity, event, pos.immutable()));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleRecord(particle, x, y, z, dx, dy, dz));
    }

    /**
     * Adding an entity already present still returns true, while Minecraft rejects a duplicate
     * UUID with false.
     */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) players.add(p);
        return players;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }
}
