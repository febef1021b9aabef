// Stand-in for Fabric's ModMetadata: what a fabric.mod.json declares about a mod.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;

public interface ModMetadata {
    String getId();

    String getName();

    Collection<ModDependency> getDependencies();
}
