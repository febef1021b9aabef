// Stand-in for Fabric Loader's Knot start-up.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.api.EnvType;

public final class MixinAgent {
    private static final List<String> FAILURES = new CopyOnWriteArrayList<>();
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "org/slf4j/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "org/jspecify/",
        "net/fabricmc/loader/impl/"
    };
    private static volatile boolean active;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            EnvType side = FabricLoaderImpl.side();
            MixinEnvironment.getDefaultEnvironment().setSide(
                    side == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
            Map<String, String> owners = new HashMap<>();
            for (ModInfo mod : FabricLoaderImpl.findMods()) {
                for (Map.Entry<String, EnvType> config : mod.mixinConfigs.entrySet()) {
                    owners.put(config.getKey(), mod.getId());
                    if (config.getValue() != null && config.getValue() != side) continue;
                    try {
                        Mixins.addConfiguration(config.getKey());
                    } catch (RuntimeException e) {
                        fail("Mixin config " + config.getKey() + " of mod " + mod.getId() + " cannot be added", e);
                    }
                }
            }
            for (Config config : Mixins.getConfigs()) {
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, owners.getOrDefault(config.getName(), "(unknown)"));
                config.getConfig().decorate(FabricUtil.KEY_COMPATIBILITY, FabricUtil.COMPATIBILITY_LATEST);
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = MixinService.transformer();
            inst.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                        byte[] bytes) {
                    // Unlike Knot, which transforms classes inside its own class loader, this
                    // agent transforms only a class's first load by a non-bootstrap loader outside
                    // the skipped prefixes. Redefinitions and retransformations pass through
                    // unchanged.
                    if (loader == null || name == null || redefined != null || skipped(name)) return null;
                    try {
                        String dotted = name.replace('/', '.');
                        byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                        return out == bytes ? null : out;
                    } catch (Throwable t) {
                        fail("Mixin could not transform " + name, t);
                        return null;
                    }
                }
            });
            active = true;
        } catch (Throwable t) {
            fail("Mixin agent start-up failed", t);
        }
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    static void fail(String message, Throwable cause) {
        String line = cause == null ? message : message + ": " + cause;
        FAILURES.add(line);
        System.err.println("[mixin agent] FAILURE " + line);
        if (cause != null) cause.printStackTrace();
    }

    public static List<String> failures() {
        return List.copyOf(FAILURES);
    }

    public static List<String> mixinWarnings() {
        return List.copyOf(MixinLogger.LOGGED);
    }

    public static boolean isActive() {
        return active;
    }
}
