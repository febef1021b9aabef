// Stand-in for Fabric's FabricLoader: the mod list, side, config dir and entrypoints of this run.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    EnvType getEnvironmentType();

    Path getConfigDir();

    boolean isModLoaded(String id);

    Collection<ModContainer> getAllMods();

    Optional<ModContainer> getModContainer(String id);

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
