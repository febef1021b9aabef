// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 goal;
    private Entity goalEntity;
    private double speedModifier;
    private boolean stuck;
    private boolean avoidSun;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true, because this stub does no path search; tick() walks straight at the
     * goal. Minecraft computes a path and returns false when none is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.goal = new Vec3(x, y, z);
        this.goalEntity = null;
        this.speedModifier = speed;
        this.stuck = false;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
        this.goalEntity = entity;
        return true;
    }

    public boolean isDone() { return goal == null; }
    public boolean isInProgress() { return goal != null; }
    public void setAvoidSun(boolean avoidSun) { this.avoidSun = avoidSun; }

    public void stop() {
        goal = null;
        goalEntity = null;
    }

    public void tick() {
        if (goal == null) return;
        if (goalEntity != null) {
            if (goalEntity.isRemoved()) {
                stop();
                return;
            }
            goal = goalEntity.position();
        }
        double dx = goal.x - mob.getX(), dz = goal.z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double reach = goalEntity != null ? Math.max(1.0, mob.getBbWidth()) : 0.5;
        if (dist <= reach) {
            stop();
            return;
        }
        double step = Math.min(dist - reach * 0.5, Math.max(0.05, mob.getSpeed() * speedModifier));
        double nx = mob.getX() + dx / dist * step, nz = mob.getZ() + dz / dist * step;
        double ny = mob.getY();
        BlockPos feet = BlockPos.containing(nx, ny, nz);
        if (blocks(feet)) {
            if (blocks(feet.above()) || blocks(feet.above(2)) || blocks(mob.blockPosition().above(2))) {
                stuck = true;
                stop();
                return;
            }
            ny = feet.getY() + 1;
        } else if (blocks(feet.above())) {
            stuck = true;
            stop();
            return;
        }
        int fall = 1;
        while (fall <= 4 && !blocks(BlockPos.containing(nx, ny - fall, nz))) fall++;
        if (fall > 4 && mob.onGround()) {
            stuck = true;
            stop();
            return;
        }
        if (avoidSun && !mob.level().canSeeSky(mob.blockPosition()) && mob.level().canSeeSky(BlockPos.containing(nx, ny, nz))) {
            stop();
            return;
        }
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        // Moves the mob by setting its position directly, where Minecraft steers it through its
        // move control.
        mob.setPos(nx, ny, nz);
        BlockPos below = BlockPos.containing(nx, ny - 1, nz);
        BlockState ground = mob.level().getBlockState(below);
        if (!ground.isAir()) mob.stepOn(below, ground);
    }

    private boolean blocks(BlockPos pos) {
        BlockState state = mob.level().getBlockState(pos);
        return !state.isAir() && state.isSolid();
    }
}
