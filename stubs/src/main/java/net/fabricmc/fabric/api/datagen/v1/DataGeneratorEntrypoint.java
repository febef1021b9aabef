// Stand-in for Fabric's DataGeneratorEntrypoint: the "fabric-datagen" entrypoint a mod implements.
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
