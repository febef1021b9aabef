// Stand-in for Minecraft's EnvironmentAttributeSystem: the attribute values set in one level.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;

public class EnvironmentAttributeSystem {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    public <T> void set(EnvironmentAttribute<T> attribute, T value) { values.put(attribute, value); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(EnvironmentAttribute<T> attribute, BlockPos pos) {
        // The position is ignored here, though in Minecraft the value may depend on the biome at
        // that position.
        return (T) values.getOrDefault(attribute, attribute.defaultValue());
    }
}
