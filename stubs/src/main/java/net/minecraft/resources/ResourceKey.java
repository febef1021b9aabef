// Stand-in for Minecraft's ResourceKey: an interned (registry id, value id) pair.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final Identifier registryName;
    private final Identifier identifier;

    private ResourceKey(Identifier registryName, Identifier identifier) {
        this.registryName = registryName;
        this.identifier = identifier;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(Identifier registryName, Identifier identifier) {
        // Keys are interned in a map keyed on the text of both ids, which keeps every key for
        // good, whereas Minecraft uses a weak interner.
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registryName + " / " + identifier,
            k -> new ResourceKey<>(registryName, identifier));
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier identifier) {
        return intern(registryKey.identifier, identifier);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier registryName) {
        return intern(Identifier.withDefaultNamespace("root"), registryName);
    }

    public Identifier identifier() { return identifier; }

    public Identifier registry() { return registryName; }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
