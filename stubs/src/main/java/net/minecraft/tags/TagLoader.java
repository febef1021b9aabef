// Stand-in for Minecraft's TagLoader: tag files from the class path, then from the data packs in world/datapacks.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

public final class TagLoader {
    private record Entry(Identifier id, boolean tag) {
    }

    private static final Path DATA_PACKS = Path.of("world", "datapacks");
    private static final Map<String, Set<Identifier>> RESOLVED = new ConcurrentHashMap<>();

    private TagLoader() {
    }

    public static Set<Identifier> getTag(TagKey<?> key) {
        return resolve(key.registry().identifier().getPath(), key.location(), new HashSet<>());
    }

    public static void reload() {
        RESOLVED.clear();
    }

    private static Set<Identifier> resolve(String folder, Identifier tagId, Set<Identifier> visiting) {
        String cacheKey = folder + "|" + tagId;
        Set<Identifier> cached = RESOLVED.get(cacheKey);
        if (cached != null) return cached;
        if (!visiting.add(tagId)) throw new IllegalStateException("Tag reference cycle at #" + tagId + " (" + folder + ")");
        Set<Identifier> out = new LinkedHashSet<>();
        for (Entry entry : readEntries(folder, tagId)) {
            if (entry.tag()) {
                out.addAll(resolve(folder, entry.id(), visiting));
            } else {
                out.add(entry.id());
            }
        }
        visiting.remove(tagId);
        Set<Identifier> result = Collections.unmodifiableSet(out);
        RESOLVED.put(cacheKey, result);
        return result;
    }

    private static List<Entry> readEntries(String folder, Identifier tagId) {
        String name = "data/" + tagId.getNamespace() + "/tags/" + folder + "/" + tagId.getPath() + ".json";
        List<Entry> entries = new ArrayList<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = TagLoader.class.getClassLoader();
            List<URL> urls = Collections.list(loader.getResources(name));
            if (Files.isDirectory(DATA_PACKS)) {
                try (Stream<Path> packs = Files.list(DATA_PACKS)) {
                    // Data packs are applied here in folder-name order, while Minecraft applies
                    // them in the world's enabled pack order.
                    for (Path pack : packs.sorted().toList()) {
                        if (Files.isRegularFile(pack.resolve(name))) urls.add(pack.resolve(name).toUri().toURL());
                    }
                }
            }
            for (URL url : urls) {
                JsonObject json;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                JsonArray values = json.has("values") ? json.getAsJsonArray("values") : new JsonArray();
                for (JsonElement value : values) entries.add(parseEntry(value, url));
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read tag file " + name + ": " + e.getMessage(), e);
        }
        return entries;
    }

    private static Entry parseEntry(JsonElement value, URL from) {
        // The required flag of an object entry is ignored here, so every listed entry is kept.
        // Minecraft instead drops a missing entry that is marked required false.
        String text = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
        boolean tag = text.startsWith("#");
        Identifier id = Identifier.tryParse(tag ? text.substring(1) : text);
        if (id == null) throw new IllegalArgumentException("Bad tag entry '" + text + "' in " + from);
        return new Entry(id, tag);
    }
}
