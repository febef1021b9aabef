// Stand-in for Minecraft's HolderLookup: only the Provider.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    interface Provider {
        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey);
    }
}
