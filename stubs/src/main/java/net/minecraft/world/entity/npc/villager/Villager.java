// Stand-in for Minecraft's Villager: a passive mob.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Villager extends Mob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData) {
        if (spawnReason == EntitySpawnReason.STRUCTURE || spawnReason == EntitySpawnReason.CONVERSION) setPersistenceRequired();
        return super.finalizeSpawn(level, difficulty, spawnReason, groupData);
    }
}
