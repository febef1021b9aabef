// Stand-in for Fabric's FabricDataGenerator.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceKey;

public final class FabricDataGenerator {
    private final FabricPackOutput output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path outputDir) {
        this.output = new FabricPackOutput(outputDir);
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public void run() {
        for (Pack pack : packs) {
            for (DataProvider provider : pack.providers) provider.run();
        }
    }

    /**
     * Unlike Fabric, whose providers get a lookup that also covers data-driven registries, this
     * stub looks up built-in registries only and throws IllegalStateException for any other
     * registry key.
     */
    private static CompletableFuture<HolderLookup.Provider> builtInLookup() {
        return CompletableFuture.completedFuture(new HolderLookup.Provider() {
            @Override
            public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey) {
                Registry<T> registry = BuiltInRegistries.lookup(registryKey);
                if (registry == null) throw new IllegalStateException("Missing registry " + registryKey.identifier());
                return registry;
            }
        });
    }

    public final class Pack {
        private final List<DataProvider> providers = new ArrayList<>();

        public <T extends DataProvider> T addProvider(Factory<T> factory) {
            T provider = factory.create(output, builtInLookup());
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface Factory<T extends DataProvider> {
            T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries);
        }
    }
}
