// Stand-in for Minecraft's MobSpawnSettings.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners = new LinkedHashMap<>();

    public List<SpawnerData> getMobs(MobCategory category) {
        return Collections.unmodifiableList(spawners.getOrDefault(category, List.of()));
    }

    /**
     * Vanilla MobSpawnSettings is fixed once built; this stub lets spawns be added later.
     */
    public void addSpawn(MobCategory category, SpawnerData data) {
        spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
    }

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
        public SpawnerData {
            if (weight <= 0 || minCount < 0 || maxCount < minCount) {
                throw new IllegalArgumentException("Bad spawn entry: weight " + weight + ", group " + minCount + ".." + maxCount);
            }
        }
    }
}
