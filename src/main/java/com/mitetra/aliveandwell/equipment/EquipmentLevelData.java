/*
 * Holds an item's equipment level, cumulative experience, upgrade tokens and ability levels keyed
 * by ability constant name, with a codec for storing it. The record is never changed in place:
 * each with or set method returns a new one, clamping experience and tokens at zero but leaving
 * level unclamped.
 */
package com.mitetra.aliveandwell.equipment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

public record EquipmentLevelData(int level, int experience, int tokens, Map<String, Integer> abilities) {
    public static final EquipmentLevelData INITIAL = new EquipmentLevelData(1, 0, 0, Map.of());

    /**
     * Every field is optional on decode, so missing entries fall back to the INITIAL values of
     * level 1 and no experience, tokens or abilities.
     */
    public static final Codec<EquipmentLevelData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("level", 1).forGetter(EquipmentLevelData::level),
            Codec.INT.optionalFieldOf("experience", 0).forGetter(EquipmentLevelData::experience),
            Codec.INT.optionalFieldOf("tokens", 0).forGetter(EquipmentLevelData::tokens),
            Codec.unboundedMap(Codec.STRING, Codec.INT).optionalFieldOf("abilities", Map.of()).forGetter(EquipmentLevelData::abilities)
    ).apply(instance, EquipmentLevelData::new));

    /**
     * Abilities not in the map read as level 0, which grantRandomAbility treats as not yet owned.
     */
    public int abilityLevel(String abilityId) {
        return abilities.getOrDefault(abilityId, 0);
    }

    public EquipmentLevelData withLevel(int newLevel) {
        return new EquipmentLevelData(newLevel, experience, tokens, abilities);
    }

    public EquipmentLevelData withExperience(int newExperience) {
        return new EquipmentLevelData(level, Math.max(0, newExperience), tokens, abilities);
    }

    public EquipmentLevelData withTokens(int newTokens) {
        return new EquipmentLevelData(level, experience, Math.max(0, newTokens), abilities);
    }

    /**
     * Works on a copy, removes the key for levels at or below zero, and stores an unmodifiable
     * copy so the new record's map cannot be changed later.
     */
    public EquipmentLevelData setAbility(String abilityId, int abilityLevel) {
        Map<String, Integer> map = new HashMap<>(abilities);
        if (abilityLevel <= 0) {
            map.remove(abilityId);
        } else {
            map.put(abilityId, abilityLevel);
        }
        return new EquipmentLevelData(level, experience, tokens, Map.copyOf(map));
    }
}
