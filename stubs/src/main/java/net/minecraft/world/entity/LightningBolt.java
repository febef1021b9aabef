// Stand-in for Minecraft's LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private ServerPlayer cause;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }
    public void setCause(ServerPlayer cause) { this.cause = cause; }

    @Override
    public void tick() {
        super.tick();
        // Only strikes entities; Minecraft's bolt also places fire and plays thunder.
        if (tickCount == 1 && !visualOnly && level() instanceof ServerLevel level) {
            for (Entity entity : level.getEntitiesOfClass(Entity.class, getBoundingBox().inflate(3.0, 3.0, 3.0), e -> e != this && e.isAlive())) {
                entity.thunderHit(level, this);
            }
        }
        if (--life < 0) discard();
    }
}
