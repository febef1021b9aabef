// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.registerMapping(key, value);
        return value;
    }

    /**
     * Minecraft puts registration on WritableRegistry instead; here every registry accepts it.
     */
    Holder.Reference<T> registerMapping(ResourceKey<T> key, T value);

    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    T getValue(Identifier id);

    T getValue(ResourceKey<T> key);

    Optional<ResourceKey<T>> getResourceKey(T value);

    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    Holder<T> wrapAsHolder(T value);

    boolean isInTag(TagKey<T> tag, T value);

    int size();
}
