// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values stay as plain Java objects in a live insertion-ordered map, not as NBT tags as in
 * Minecraft.
 */
public class TagValueOutput implements ValueOutput {
    private final Map<String, Object> data;

    private TagValueOutput(Map<String, Object> data) { this.data = data; }

    public static TagValueOutput create() { return new TagValueOutput(new LinkedHashMap<>()); }

    public Map<String, Object> asMap() { return data; }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) { data.put(key, codec.encodeJava(value)); }

    @Override
    public void putBoolean(String key, boolean value) { data.put(key, value); }

    @Override
    public void putInt(String key, int value) { data.put(key, value); }

    @Override
    public void putString(String key, String value) { data.put(key, value); }

    @Override
    public void putDouble(String key, double value) { data.put(key, value); }

    @Override
    public String toString() { return data.toString(); }
}
