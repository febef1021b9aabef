// Stand-in for Minecraft's AbstractBoat: a vehicle taking up to two passengers.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractBoat extends Entity {
    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) {
        super(type, level);
    }

    protected int getMaxPassengers() {
        return 2;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // Minecraft also refuses riders when the boat is underwater.
        return getPassengers().size() < getMaxPassengers();
    }
}
