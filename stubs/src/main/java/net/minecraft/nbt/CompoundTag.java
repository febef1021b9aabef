// Stand-in for Minecraft's CompoundTag: a string-keyed map of plain values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Holds only the int values put through putInt, unlike Minecraft's CompoundTag, which stores typed
 * tags of many kinds.
 */
public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Optional<Integer> getInt(String key) {
        return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
    }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean isEmpty() { return values.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && values.equals(t.values);
    }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
