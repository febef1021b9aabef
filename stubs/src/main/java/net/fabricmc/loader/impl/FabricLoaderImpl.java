// Stand-in for Fabric Loader's FabricLoaderImpl.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModInfo> mods = Collections.synchronizedMap(new LinkedHashMap<>());

    private FabricLoaderImpl() {
        for (ModInfo mod : findMods()) mods.put(mod.getId(), mod);
        mods.put("minecraft", new ModInfo("minecraft", "1.21", "Minecraft"));
        mods.put("java", new ModInfo("java", System.getProperty("java.specification.version"), "Java"));
        mods.put("fabricloader", new ModInfo("fabricloader", "0.17.0", "Fabric Loader"));
        mods.put("mixinextras", new ModInfo("mixinextras", "0.5.0", "MixinExtras"));
    }

    static List<ModInfo> findMods() {
        List<ModInfo> found = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream()) {
                    found.add(ModInfo.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Bad fabric.mod.json at " + url, e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    static EnvType side() {
        return EnvType.valueOf(System.getProperty("mixin.env.side", "SERVER").trim().toUpperCase());
    }

    @Override public EnvType getEnvironmentType() { return side(); }

    @Override
    public Path getConfigDir() {
        String dir = System.getProperty("fabric.configDir");
        return (dir != null ? Path.of(dir) : Path.of("config")).toAbsolutePath();
    }

    @Override public boolean isModLoaded(String id) { return mods.containsKey(id); }

    @Override
    public Collection<ModContainer> getAllMods() {
        synchronized (mods) {
            return List.copyOf(mods.values());
        }
    }

    /**
     * Fabric Loader resolves entries through language adapters, so a method or field reference
     * also works, and it reuses the instance it made. This stub accepts only class names with an
     * accessible no-argument constructor and builds a new instance on every call.
     */
    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (ModContainer mod : getAllMods()) {
            for (String className : ((ModInfo) mod).entrypoints.getOrDefault(key, List.of())) {
                try {
                    Class<?> c = Class.forName(className, true, ClassLoader.getSystemClassLoader());
                    result.add(type.cast(c.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("Entrypoint '" + key + "' of mod " + mod.getMetadata().getId()
                            + " cannot be created: " + className, e);
                }
            }
        }
        return result;
    }

    public ModContainer addMod(String fabricModJson) {
        ModInfo mod = ModInfo.parse(fabricModJson);
        mods.put(mod.getId(), mod);
        return mod;
    }

    public boolean removeMod(String id) {
        return mods.remove(id) != null;
    }
}
