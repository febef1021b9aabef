// Stand-in for Fabric's FabricTagsProvider.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class FabricTagsProvider<T> implements DataProvider {
    private final FabricPackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<TagKey<T>, FabricTagBuilder> builders = new LinkedHashMap<>();

    protected FabricTagsProvider(FabricPackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                                 CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registryKey = registryKey;
        this.registries = registries;
    }

    protected abstract void addTags(HolderLookup.Provider registries);

    protected FabricTagBuilder builder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> new FabricTagBuilder());
    }

    /**
     * This stub writes each tag file directly and synchronously, without the content-hash cache
     * and without the check for missing element references that Minecraft's tags provider runs
     * before writing.
     */
    @Override
    public void run() {
        builders.clear();
        addTags(registries.join());
        String folder = registryKey.identifier().getPath();
        for (Map.Entry<TagKey<T>, FabricTagBuilder> e : builders.entrySet()) {
            TagKey<T> tag = e.getKey();
            Path file = output.getOutputFolder().resolve("data").resolve(tag.location().getNamespace())
                .resolve("tags").resolve(folder).resolve(tag.location().getPath() + ".json");
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(e.getValue().toJson()) + "\n",
                    StandardCharsets.UTF_8);
            } catch (IOException ex) {
                throw new UncheckedIOException("Cannot write " + file, ex);
            }
        }
    }

    @Override
    public String getName() { return "Tags for " + registryKey.identifier(); }

    public final class FabricTagBuilder {
        private final List<JsonElement> values = new ArrayList<>();
        private boolean replace;

        public FabricTagBuilder add(ResourceKey<T> element) {
            values.add(new JsonPrimitive(element.identifier().toString()));
            return this;
        }

        public FabricTagBuilder addOptionalTag(TagKey<T> tag) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "#" + tag.location());
            entry.addProperty("required", false);
            values.add(entry);
            return this;
        }

        public FabricTagBuilder setReplace(boolean replace) {
            this.replace = replace;
            return this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("replace", replace);
            JsonArray array = new JsonArray();
            values.forEach(array::add);
            json.add("values", array);
            return json;
        }
    }

    public abstract static class BlockTagsProvider extends FabricTagsProvider<Block> {
        protected BlockTagsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, Registries.BLOCK, registries);
        }
    }

    public abstract static class ItemTagsProvider extends FabricTagsProvider<Item> {
        protected ItemTagsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, Registries.ITEM, registries);
        }
    }
}
