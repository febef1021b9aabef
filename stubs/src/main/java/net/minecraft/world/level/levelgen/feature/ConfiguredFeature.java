// Stand-in for Minecraft's ConfiguredFeature.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;

/**
 * This keeps the type id and the raw config JSON instead of a decoded Feature and typed
 * configuration.
 */
public record ConfiguredFeature<FC, F>(Identifier type, JsonObject config) {
    public static ConfiguredFeature<?, ?> fromJson(JsonObject json) {
        Identifier type = Identifier.parse(json.get("type").getAsString());
        return new ConfiguredFeature<>(type, json.has("config") ? json.getAsJsonObject("config") : new JsonObject());
    }
}
