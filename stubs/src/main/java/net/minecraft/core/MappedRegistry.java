// Stand-in for Minecraft's MappedRegistry: the one Registry implementation.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> values = new ArrayList<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public synchronized Holder.Reference<T> registerMapping(ResourceKey<T> entryKey, T value) {
        if (value == null) throw new IllegalArgumentException("Null value for " + entryKey);
        Identifier id = entryKey.identifier();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.identifier() + ": " + id);
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byId.put(id, ref);
        byValue.put(value, ref);
        values.add(value);
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public T getValue(ResourceKey<T> entryKey) { return getValue(entryKey.identifier()); }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.identifier()));
    }

    @Override
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    @Override
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        Identifier id = getKey(value);
        // Tag contents come from TagLoader on each call rather than from tags bound to the
        // holders.
        return id != null && TagLoader.getTag(tag).contains(id);
    }

    @Override
    public int size() { return values.size(); }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableList(values).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.identifier() + "]"; }
}
