/*
 * Simulates thirst, crowding and illness for animals, with per-entity counters kept in this class
 * and the sick flag and cause kept through SickAnimal. On the client it only emits smoke around
 * sick animals. On the server the logic runs every 40 ticks, and each counter grows by 40 ticks
 * per check. It counts the other live animals nearby and tracks time spent away from water and
 * time spent crowded. A healthy animal falls sick when either count reaches thirty minutes, with
 * cause 1 for crowding and 2 for thirst. A sick animal near water is cured over a few checks; away
 * from water it paths toward water and infects healthy neighbours at intervals.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.SickAnimal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class AnimalEntityMixin {

    /**
     * Counts server checks spent sick and away from water; it is zeroed on cure and whenever
     * sickness starts here.
     */
    @Unique private int aliveAndWell$sickTime = 0;
    /**
     * Counts ticks from 1 to 40 between server checks.
     */
    @Unique private int aliveAndWell$checkTimer = 0;
    /**
     * Ticks spent away from water, in steps of 40; any check near water zeroes it.
     */
    @Unique private int aliveAndWell$thirstTime = 0;
    /**
     * Ticks a sick animal has spent near water; it is reset when the animal leaves water and after
     * a cure.
     */
    @Unique private int aliveAndWell$waterTime = 0;
    @Unique private int aliveAndWell$crowdedTime = 0;
    @Unique private int aliveAndWell$infectTimer = 0;

    /**
     * 36000 ticks, which is thirty minutes and is reached after 900 checks.
     */
    @Unique private static final int SICK_DURATION = 20 * 60 * 30;
    /**
     * Crowding needs more than this many neighbours, so six or more.
     */
    @Unique private static final int CROWD_THRESHOLD = 5;
    /**
     * 6000 ticks, which is 150 checks spent sick and away from water between waves of infection.
     */
    @Unique private static final int INFECT_COOLDOWN = 6000;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Animal)) return;
        if (self.level().isClientSide()) {
            // nextInt(3) == 0 gives a one-in-three chance of a particle on each client tick.
            if (((SickAnimal) self).aliveAndWell$isSick() && self.getRandom().nextInt(3) == 0) {
                // The particle is placed at random within the bounding box width on both
                // horizontal axes and within its height vertically.
                double x = self.getX() + (self.getRandom().nextDouble() - 0.5) * self.getBbWidth();
                double y = self.getY() + self.getRandom().nextDouble() * self.getBbHeight();
                double z = self.getZ() + (self.getRandom().nextDouble() - 0.5) * self.getBbWidth();
                self.level().addParticle(ParticleTypes.SMOKE, x, y, z, 0, 0.02, 0);
            }
            return;
        }
        // Server-side checks run every 40 ticks
        aliveAndWell$checkTimer++;
        // The body runs on every 40th tick, which is why each counter below advances by 40 per
        // check.
        if (aliveAndWell$checkTimer < 40) return;
        aliveAndWell$checkTimer = 0;

        // The box is widened by 3 blocks horizontally and 2 vertically; the filter drops this
        // animal itself and dead ones.
        AABB box = self.getBoundingBox().inflate(3.0, 2.0, 3.0);
        List<Animal> nearby = self.level().getEntitiesOfClass(Animal.class, box,
                a -> a != self && a.isAlive());
        int animalCount = nearby.size();

        // Being in water skips the block scan entirely.
        boolean nearWater = self.isInWater() || aliveAndWell$isNearWater(self);
        if (nearWater) {
            aliveAndWell$thirstTime = 0;
        } else {
            aliveAndWell$thirstTime += 40;
        }

        // Example: 6 neighbours add 40 ticks per check, and dropping to 5 resets the count to 0,
        // so crowding has to last without a break.
        if (animalCount > CROWD_THRESHOLD) {
            aliveAndWell$crowdedTime += 40;
        } else {
            aliveAndWell$crowdedTime = 0;
        }

        boolean sick = ((SickAnimal) self).aliveAndWell$isSick();

        if (sick) {
            if (nearWater) {
                aliveAndWell$waterTime += 40;
                // The count reaches 100 on the third straight check near water (40, 80, 120), so a
                // cure takes about 120 ticks, and it clears every counter except infectTimer.
                if (aliveAndWell$waterTime >= 100) {
                    ((SickAnimal) self).aliveAndWell$setSick(false);
                    ((SickAnimal) self).aliveAndWell$setSickCause(0);
                    aliveAndWell$sickTime = 0;
                    aliveAndWell$waterTime = 0;
                    aliveAndWell$thirstTime = 0;
                    aliveAndWell$crowdedTime = 0;
                }
            } else {
                // Leaving water throws away any cure progress.
                aliveAndWell$waterTime = 0;
                aliveAndWell$sickTime++;
                // The water search runs on every check while the animal is sick and away from
                // water.
                aliveAndWell$seekWater(self);

                aliveAndWell$infectTimer += 40;
                // This counter only advances while the animal is sick and away from water, and a
                // cure does not reset it.
                if (aliveAndWell$infectTimer >= INFECT_COOLDOWN) {
                    aliveAndWell$infectTimer = 0;
                    AABB infectBox = self.getBoundingBox().inflate(3.0, 2.0, 3.0);
                    List<Animal> infectList = self.level().getEntitiesOfClass(Animal.class, infectBox,
                            a -> a != self && a.isAlive());
                    for (Animal other : infectList) {
                        // Animals that are already sick keep their cause, and animals that are not
                        // SickAnimal are skipped.
                        if (other instanceof SickAnimal sa && !sa.aliveAndWell$isSick()) {
                            sa.aliveAndWell$setSick(true);
                            sa.aliveAndWell$setSickCause(1);
                        }
                    }
                }
            }
        } else {
            // Crowding is checked first, so when both limits are reached the cause is 1.
            if (aliveAndWell$crowdedTime >= SICK_DURATION) {
                ((SickAnimal) self).aliveAndWell$setSick(true);
                ((SickAnimal) self).aliveAndWell$setSickCause(1);
                aliveAndWell$sickTime = 0;
            } else if (aliveAndWell$thirstTime >= SICK_DURATION) {
                ((SickAnimal) self).aliveAndWell$setSick(true);
                ((SickAnimal) self).aliveAndWell$setSickCause(2);
                aliveAndWell$sickTime = 0;
            }
        }
    }

    @Unique
    private boolean aliveAndWell$isNearWater(LivingEntity self) {
        // Scans a 5×4×5 block box (dy from -2 to 1), which is 100 lookups, and returns on the
        // first water block.
        BlockPos center = self.blockPosition();
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = -2; dy <= 1; dy++)
                for (int dz = -2; dz <= 2; dz++) {
                    BlockState state = self.level().getBlockState(center.offset(dx, dy, dz));
                    if (state.is(Blocks.WATER)) return true;
                }
        return false;
    }

    @Unique
    private void aliveAndWell$seekWater(LivingEntity self) {
        // Scans 33×7×33 = 7623 blocks and keeps the water block with the smallest squared
        // distance; on a tie the first one found is kept.
        BlockPos center = self.blockPosition();
        BlockPos nearestWater = null;
        double nearestDist = Double.MAX_VALUE;

        for (int dx = -16; dx <= 16; dx++)
            for (int dy = -4; dy <= 2; dy++)
                for (int dz = -16; dz <= 16; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    BlockState state = self.level().getBlockState(pos);
                    if (state.is(Blocks.WATER)) {
                        double dist = pos.distSqr(center);
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearestWater = pos;
                        }
                    }
                }

        // Nothing happens when no water is found or the entity has no navigation; otherwise the
        // target is the block's centre in x and z, at speed 1.0.
        if (nearestWater != null && self instanceof Mob mob) {
            double x = nearestWater.getX() + 0.5;
            double y = nearestWater.getY();
            double z = nearestWater.getZ() + 0.5;
            mob.getNavigation().moveTo(x, y, z, 1.0);
        }
    }
}
