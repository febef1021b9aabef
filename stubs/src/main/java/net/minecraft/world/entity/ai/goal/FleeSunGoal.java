// Stand-in for Minecraft's FleeSunGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;

public class FleeSunGoal extends Goal {
    protected final Mob mob;
    private final double speedModifier;
    private BlockPos shelter;

    public FleeSunGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Unlike Minecraft's FleeSunGoal, this stub never checks that the mob is on fire, so it
        // starts for any untargeted, bareheaded mob under open sky by day.
        if (mob.getTarget() != null || !mob.level().isBrightOutside() || !mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) return false;
        if (!mob.level().canSeeSky(mob.blockPosition())) return false;
        shelter = null;
        BlockPos origin = mob.blockPosition();
        for (int i = 0; i < 10 && shelter == null; i++) {
            BlockPos candidate = origin.offset(mob.getRandom().nextInt(20) - 10, mob.getRandom().nextInt(6) - 3, mob.getRandom().nextInt(20) - 10);
            if (!mob.level().canSeeSky(candidate)) shelter = candidate;
        }
        return shelter != null;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(shelter.getX() + 0.5, shelter.getY(), shelter.getZ() + 0.5, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
