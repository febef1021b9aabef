// Stand-in for Fabric's ClientModInitializer: the "client" entrypoint, run at start on the CLIENT side only.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
