// Stand-in for Minecraft's RegistryAccess: the registries of a running game, looked up by registry key.
package net.minecraft.core;

import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;

public interface RegistryAccess extends HolderLookup.Provider {
    static RegistryAccess fromData() {
        return WorldgenRegistryAccess.fromData();
    }
}
