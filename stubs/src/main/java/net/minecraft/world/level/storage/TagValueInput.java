// Stand-in for Minecraft's TagValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;

public class TagValueInput implements ValueInput {
    private final Map<String, Object> data;

    private TagValueInput(Map<String, Object> data) { this.data = data; }

    /**
     * Accepts only a TagValueOutput and reads its live map without copying, so later writes to
     * that output show up in this input.
     */
    public static TagValueInput of(ValueOutput output) { return new TagValueInput(((TagValueOutput) output).asMap()); }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object raw = data.get(key);
        if (raw == null) return Optional.empty();
        try {
            return Optional.ofNullable(codec.decodeJava(raw));
        } catch (IllegalArgumentException | ClassCastException e) {
            return Optional.empty();
        }
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        Object v = data.get(key);
        if (v instanceof Boolean b) return b;
        return v instanceof Number n ? n.intValue() != 0 : fallback;
    }

    @Override
    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }

    @Override
    public Optional<Integer> getInt(String key) {
        return data.get(key) instanceof Number n ? Optional.of(n.intValue()) : Optional.empty();
    }

    @Override
    public Optional<String> getString(String key) {
        return data.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    @Override
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return data.get(key) instanceof Number n ? n.doubleValue() : fallback;
    }
}
