// Stand-in for Minecraft's HolderLookup: only the Provider (registry lookup by registry key) is used.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    interface Provider {
        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey);
    }
}
