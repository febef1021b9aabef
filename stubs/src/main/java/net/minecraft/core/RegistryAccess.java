// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.world.level.levelgen.WorldgenRegistryAccess;

public interface RegistryAccess extends HolderLookup.Provider {
    static RegistryAccess fromData() {
        return WorldgenRegistryAccess.fromData();
    }
}
