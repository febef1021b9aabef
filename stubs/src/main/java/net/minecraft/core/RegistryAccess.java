// Stand-in for Minecraft's RegistryAccess: the registries of a running game, looked up by registry key.
package net.minecraft.core;

import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;

public interface RegistryAccess extends HolderLookup.Provider {
    /** A fresh set of a world's registries (data-driven ones built by the worldgen stand-in, built-ins shared). */
    static RegistryAccess fromData() {
        return WorldgenRegistryAccess.fromData();
    }
}
