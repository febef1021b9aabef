// Stand-in for Minecraft's CommandBuildContext.
package net.minecraft.commands;

import net.minecraft.core.RegistryAccess;

public interface CommandBuildContext {
    RegistryAccess registryAccess();

    static CommandBuildContext of(RegistryAccess registryAccess) {
        return () -> registryAccess;
    }
}
