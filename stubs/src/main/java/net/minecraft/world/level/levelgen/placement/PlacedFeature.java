// Stand-in for Minecraft's PlacedFeature.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Placement stays as raw JSON here rather than Minecraft's placement modifier objects.
 */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<JsonObject> placement) {
}
