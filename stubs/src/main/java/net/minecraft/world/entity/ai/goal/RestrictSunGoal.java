// Stand-in for Minecraft's RestrictSunGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;

public class RestrictSunGoal extends Goal {
    private final Mob mob;

    public RestrictSunGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        // Skips Minecraft's check that the mob uses ground navigation.
        return mob.level().isBrightOutside() && mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty();
    }

    @Override
    public void start() {
        mob.getNavigation().setAvoidSun(true);
    }

    @Override
    public void stop() {
        mob.getNavigation().setAvoidSun(false);
    }
}
