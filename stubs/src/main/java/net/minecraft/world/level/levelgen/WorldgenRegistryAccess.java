// Stand-in for Minecraft's server RegistryAccess.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdStructure;
import net.minecraft.world.level.levelgen.structure.structures.WoodlandMansionStructure;

/**
 * Unlike the server's RegistryAccess, which reads every worldgen registry from data packs at
 * startup, this stub hard-codes its biomes, biome sources and structures, and reads configured and
 * placed feature JSON from the class path only when one is first looked up.
 */
public final class WorldgenRegistryAccess implements RegistryAccess {
    private static final List<ResourceKey<Biome>> OVERWORLD_SURFACE = List.of(Biomes.PLAINS, Biomes.FOREST, Biomes.DESERT,
        Biomes.MUSHROOM_FIELDS, Biomes.DARK_FOREST, Biomes.WINDSWEPT_HILLS);
    private static final List<ResourceKey<Biome>> NETHER = List.of(Biomes.NETHER_WASTES, Biomes.SOUL_SAND_VALLEY, Biomes.CRIMSON_FOREST);

    private final Map<Identifier, Registry<?>> registries = new LinkedHashMap<>();
    private final Registry<ConfiguredFeature<?, ?>> configuredFeatures =
        add(new LoadingRegistry<>(Registries.CONFIGURED_FEATURE, "configured_feature", this::configuredFromJson));
    private final Registry<PlacedFeature> placedFeatures =
        add(new LoadingRegistry<>(Registries.PLACED_FEATURE, "placed_feature", this::placedFromJson));
    private final Registry<Biome> biomes = add(new MappedRegistry<>(Registries.BIOME));
    private final Registry<Structure> structures = add(new MappedRegistry<>(Registries.STRUCTURE));
    private final Map<ResourceKey<Level>, BiomeSource> biomeSources = new LinkedHashMap<>();
    private final RandomState randomState;

    public WorldgenRegistryAccess(long seed) {
        randomState = new RandomState(seed);
        for (ResourceKey<Biome> key : List.of(Biomes.THE_VOID, Biomes.PLAINS, Biomes.FOREST, Biomes.DARK_FOREST, Biomes.DESERT,
            Biomes.WINDSWEPT_HILLS, Biomes.MUSHROOM_FIELDS, Biomes.DEEP_DARK, Biomes.NETHER_WASTES, Biomes.SOUL_SAND_VALLEY,
            Biomes.CRIMSON_FOREST, Biomes.THE_END)) {
            Registry.register(biomes, key, new Biome(key));
        }

        biomes.getValue(Biomes.WINDSWEPT_HILLS).getGenerationSettings().addFeature(GenerationStep.Decoration.UNDERGROUND_ORES,
            placedFeature(ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace("ore_emerald"))));

        // Each dimension here gets a checkerboard of a few fixed biomes, whereas Minecraft uses
        // the multi-noise and End biome sources named by its dimension definitions.
        biomeSources.put(Level.OVERWORLD, new CheckerboardColumnBiomeSource(holders(OVERWORLD_SURFACE), 2, holder(Biomes.DEEP_DARK), 0));
        biomeSources.put(Level.NETHER, new CheckerboardColumnBiomeSource(holders(NETHER), 2));
        biomeSources.put(Level.END, new CheckerboardColumnBiomeSource(holders(List.of(Biomes.THE_END)), 2));

        structure("village_plains", new JigsawStructure(Set.of(Biomes.PLAINS), 64));
        structure("village_desert", new JigsawStructure(Set.of(Biomes.DESERT), 64));
        structure("ancient_city", new JigsawStructure(Set.of(Biomes.DEEP_DARK), -27));
        structure("mansion", new WoodlandMansionStructure(Set.of(Biomes.DARK_FOREST)));
        List<ResourceKey<Biome>> strongholdBiomes = new ArrayList<>(OVERWORLD_SURFACE);
        strongholdBiomes.add(Biomes.DEEP_DARK);
        structure("stronghold", new StrongholdStructure(Set.copyOf(strongholdBiomes)));
    }

    /**
     * This reads no data and always uses seed 0, whatever the world's data packs or seed would be.
     */
    public static WorldgenRegistryAccess fromData() {
        return new WorldgenRegistryAccess(0L);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey) {
        Registry<?> registry = registries.get(registryKey.identifier());
        if (registry == null) registry = BuiltInRegistries.lookup(registryKey);
        if (registry == null) throw new IllegalStateException("Missing registry: " + registryKey.identifier());
        return (Registry<T>) registry;
    }

    public BiomeSource biomeSource(ResourceKey<Level> dimension) {
        BiomeSource source = biomeSources.get(dimension);
        if (source == null) throw new IllegalArgumentException("No biome source for dimension " + dimension.identifier());
        return source;
    }

    public Map<ResourceKey<Level>, BiomeSource> biomeSources() {
        return Collections.unmodifiableMap(biomeSources);
    }

    public RandomState randomState() {
        return randomState;
    }

    public Holder<PlacedFeature> placedFeature(ResourceKey<PlacedFeature> key) {
        return placedFeatures.get(key).orElseThrow(() -> new IllegalStateException("Unknown placed feature " + key.identifier()
            + ": no " + dataPath("placed_feature", key.identifier()) + " on the class path"));
    }

    private Holder<ConfiguredFeature<?, ?>> configuredFeature(ResourceKey<ConfiguredFeature<?, ?>> key) {
        return configuredFeatures.get(key).orElseThrow(() -> new IllegalStateException("Unknown configured feature "
            + key.identifier() + ": no " + dataPath("configured_feature", key.identifier()) + " on the class path"));
    }

    private ConfiguredFeature<?, ?> configuredFromJson(JsonObject json) {
        return ConfiguredFeature.fromJson(json);
    }

    private PlacedFeature placedFromJson(JsonObject json) {
        JsonElement feature = json.get("feature");
        if (feature == null) throw new IllegalArgumentException("Placed feature without \"feature\"");
        Holder<ConfiguredFeature<?, ?>> configured = feature.isJsonPrimitive()
            ? configuredFeature(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.parse(feature.getAsString())))
            : Holder.direct(ConfiguredFeature.fromJson(feature.getAsJsonObject()));
        List<JsonObject> placement = new ArrayList<>();
        if (json.has("placement")) json.getAsJsonArray("placement").forEach(e -> placement.add(e.getAsJsonObject()));
        return new PlacedFeature(configured, List.copyOf(placement));
    }

    private void structure(String path, Structure structure) {
        Registry.register(structures, ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(path)), structure);
    }

    private List<Holder<Biome>> holders(List<ResourceKey<Biome>> keys) {
        return keys.stream().map(this::holder).toList();
    }

    private Holder<Biome> holder(ResourceKey<Biome> key) {
        return biomes.get(key).orElseThrow();
    }

    private <R extends Registry<?>> R add(R registry) {
        registries.put(registry.key().identifier(), registry);
        return registry;
    }

    private static String dataPath(String folder, Identifier id) {
        return "data/" + id.getNamespace() + "/worldgen/" + folder + "/" + id.getPath() + ".json";
    }

    private static final class LoadingRegistry<T> extends MappedRegistry<T> {
        private final String folder;
        private final Function<JsonObject, T> parser;

        LoadingRegistry(ResourceKey<? extends Registry<T>> key, String folder, Function<JsonObject, T> parser) {
            super(key);
            this.folder = folder;
            this.parser = parser;
        }

        /**
         * An entry is registered on its first lookup from
         * data/<namespace>/worldgen/<folder>/<path>.json, whereas Minecraft's registries are
         * filled and frozen before use, so a lookup there never adds entries.
         */
        @Override
        public synchronized T getValue(Identifier id) {
            T value = super.getValue(id);
            if (value != null || id == null) return value;
            String path = dataPath(folder, id);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = WorldgenRegistryAccess.class.getClassLoader();
            URL url = loader.getResource(path);
            if (url == null) return null;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                value = parser.apply(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Bad " + path + " (" + url + "): " + e.getMessage(), e);
            }
            registerMapping(ResourceKey.create(key(), id), value);
            return value;
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
            getValue(entryKey.identifier());
            return super.get(entryKey);
        }

        @Override
        public boolean containsKey(Identifier id) {
            return getValue(id) != null;
        }
    }
}
