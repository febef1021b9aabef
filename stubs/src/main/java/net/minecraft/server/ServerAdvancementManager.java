// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    private final Map<Identifier, Optional<AdvancementHolder>> cache = new LinkedHashMap<>();

    /**
     * Loads each advancement lazily from the classpath on first request and caches misses as
     * empty. Minecraft loads all advancements together with the data packs.
     */
    public synchronized AdvancementHolder get(Identifier id) {
        return cache.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    private static Optional<AdvancementHolder> load(Identifier id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        ClassLoader loader = ServerAdvancementManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                List<String> criteria = new ArrayList<>();
                if (json.has("criteria")) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) criteria.add(e.getKey());
                }
                if (criteria.isEmpty()) throw new IllegalArgumentException("advancement " + id + " has no criteria");
                Optional<Identifier> parent = json.has("parent")
                        ? Optional.of(Identifier.parse(json.get("parent").getAsString())) : Optional.empty();
                return Optional.of(new AdvancementHolder(id, new Advancement(parent, criteria)));
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot load advancement " + id + " from " + path, e);
        }
    }
}
