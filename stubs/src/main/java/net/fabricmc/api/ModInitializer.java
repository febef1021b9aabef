// Stand-in for Fabric's ModInitializer: the "main" entrypoint, run once at start.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
