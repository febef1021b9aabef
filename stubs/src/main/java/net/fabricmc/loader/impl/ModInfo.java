// Stand-in for Fabric Loader's mod candidate.
package net.fabricmc.loader.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModInfo implements ModContainer, ModMetadata {
    record Dependency(Kind kind, String modId) implements ModDependency {
        @Override public Kind getKind() { return kind; }
        @Override public String getModId() { return modId; }
    }

    private final String id;
    private final String version;
    private final String name;
    private final List<ModDependency> dependencies = new ArrayList<>();
    final Map<String, List<String>> entrypoints = new LinkedHashMap<>();

    final Map<String, EnvType> mixinConfigs = new LinkedHashMap<>();

    ModInfo(String id, String version, String name) {
        this.id = id;
        this.version = version;
        this.name = name;
    }

    static ModInfo parse(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (!root.has("id")) throw new IllegalArgumentException("fabric.mod.json without an id");
        String id = root.get("id").getAsString();
        ModInfo mod = new ModInfo(id, string(root, "version", "0.0.0"), string(root, "name", id));
        for (ModDependency.Kind kind : ModDependency.Kind.values()) {
            if (root.get(kind.getKey()) instanceof JsonObject deps) {
                // Only the dependency ids are kept, and the version ranges given as values are
                // dropped, whereas Fabric keeps them as version predicates.
                for (String depId : deps.keySet()) mod.dependencies.add(new Dependency(kind, depId));
            }
        }
        if (root.get("entrypoints") instanceof JsonObject eps) {
            for (Map.Entry<String, JsonElement> e : eps.entrySet()) {
                List<String> classes = mod.entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (JsonElement ep : e.getValue().getAsJsonArray()) {
                    // An object entry keeps only its value, and the adapter field that Fabric
                    // reads is ignored.
                    classes.add(ep.isJsonObject() ? ep.getAsJsonObject().get("value").getAsString() : ep.getAsString());
                }
            }
        }
        if (root.has("mixins")) {
            for (JsonElement m : root.getAsJsonArray("mixins")) {
                if (m.isJsonObject()) {
                    String env = string(m.getAsJsonObject(), "environment", "*");
                    mod.mixinConfigs.put(m.getAsJsonObject().get("config").getAsString(),
                            env.equals("*") ? null : EnvType.valueOf(env.toUpperCase()));
                } else {
                    mod.mixinConfigs.put(m.getAsString(), null);
                }
            }
        }
        return mod;
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) ? o.get(key).getAsString() : fallback;
    }

    @Override public ModMetadata getMetadata() { return this; }
    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public Collection<ModDependency> getDependencies() { return dependencies; }

    @Override
    public String toString() {
        return id + " " + version;
    }
}
