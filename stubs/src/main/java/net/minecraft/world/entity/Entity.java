// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private double x, y, z;
    private float yRot;
    private float xRot;
    private boolean invisible;
    private boolean shiftKeyDown;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean onGround;
    private boolean removed;
    private boolean silent;
    private String team;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void tick() {
        this.tickCount++;
        // Only the block at the entity's own position is told the entity is inside, while
        // Minecraft checks every block its box touches.
        level.getBlockState(blockPosition()).entityInside(level, blockPosition(), this);
    }

    /**
     * Collision checks only the feet and head blocks at the new x and z, and a fall lands on the
     * first solid block below. Minecraft instead collides the whole bounding box.
     */
    public void move(Vec3 delta) {
        double nx = x + delta.x, nz = z + delta.z, ny = y + delta.y;
        BlockPos feet = BlockPos.containing(nx, y, nz);
        if (isSolid(feet) || isSolid(feet.above())) {
            nx = x;
            nz = z;
        }
        onGround = false;
        if (delta.y <= 0) {
            for (int by = (int) Math.floor(y) - (y == Math.floor(y) ? 1 : 0); by >= (int) Math.ceil(ny) - 1; by--) {
                if (isSolid(BlockPos.containing(nx, by, nz))) {
                    ny = by + 1;
                    onGround = true;
                    deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
                    break;
                }
            }
        }
        setPos(nx, ny, nz);
    }

    protected boolean isSolid(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return !state.isAir() && state.isSolid();
    }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public SynchedEntityData getEntityData() { return entityData; }

    public Component getName() { return Component.translatable(type.getDescriptionId()); }
    public Component getDisplayName() { return getName(); }

    public void sendSystemMessage(Component message) {
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }

    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isInvisible() { return invisible; }

    public Direction getDirection() {
        return switch (Math.floorMod((int) Math.floor(yRot / 90.0F + 0.5F), 4)) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { this.deltaMovement = new Vec3(dx, dy, dz); }
    public boolean onGround() { return onGround; }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double hw = getBbWidth() / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + getBbHeight(), z + hw);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    /**
     * Only a water block at the entity's position counts here, while Minecraft measures fluid
     * height over the bounding box.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isRemoved() { return removed; }
    public void discard() { this.removed = true; }
    public void setSilent(boolean silent) { this.silent = silent; }

    public void setTeam(String team) { this.team = team; }
    public boolean isAlliedTo(Entity other) { return team != null && other != null && team.equals(other.team); }

    /**
     * Minecraft declares this abstract, but here an entity that does not override it takes no
     * damage.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public final boolean hurtOrSimulate(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    /**
     * Only the damage is applied here, without the fire Minecraft sets on a struck entity.
     */
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        this.hurtServer(level, level.damageSources().lightningBolt(), 5.0F);
    }

    public boolean startRiding(Entity newVehicle) {
        if (newVehicle == this || vehicle != null || !newVehicle.canAddPassenger(this)) return false;
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    public List<Entity> getPassengers() { return passengers; }

    protected void playStepSound(BlockPos pos, BlockState state) {
        // Volume and pitch are fixed here, while Minecraft scales them by the block's sound type.
        if (!silent) level.playSound(null, pos, state.getSoundType().getStepSound(), net.minecraft.sounds.SoundSource.NEUTRAL, 0.15F, 1.0F);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    /**
     * Position is saved as X, Y and Z doubles and the UUID as a string here, unlike Minecraft's
     * Pos list and integer-array UUID.
     */
    public ValueOutput saveWithoutId(ValueOutput output) {
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putString("UUID", uuid.toString());
        addAdditionalSaveData(output);
        return output;
    }

    public ValueOutput saveWithoutId() { return saveWithoutId(TagValueOutput.create()); }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", x), input.getDoubleOr("Y", y), input.getDoubleOr("Z", z));
        String savedUuid = input.getStringOr("UUID", "");
        if (!savedUuid.isEmpty()) this.uuid = UUID.fromString(savedUuid);
        readAdditionalSaveData(input);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getId() + " @ " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
