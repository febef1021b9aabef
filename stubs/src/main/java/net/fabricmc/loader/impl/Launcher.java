// Stand-in for Fabric Loader's launcher: boots the mods.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.dedicated.DedicatedServer;

public final class Launcher {
    private static final Logger LOGGER = LoggerFactory.getLogger("Launcher");
    private static final String STOP = "\u0000stop";
    private static boolean booted;
    private static RuntimeException bootFailure;

    private Launcher() {
    }

    public static synchronized void bootstrap() {
        if (bootFailure != null) throw bootFailure;
        if (booted) return;
        try {
            if (!MixinAgent.isActive() && MixinAgent.failures().isEmpty()) {
                throw new IllegalStateException("The Mixin agent is not running: start the JVM with -javaagent:<stubs.jar>");
            }
            checkMixins();
            Bootstrap.bootStrap();
            FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
            for (ModInitializer init : loader.getEntrypoints("main", ModInitializer.class)) init.onInitialize();
            if (loader.getEnvironmentType() == EnvType.CLIENT) {
                for (ClientModInitializer init : loader.getEntrypoints("client", ClientModInitializer.class)) {
                    init.onInitializeClient();
                }
            }
            checkMixins();
            booted = true;
            LOGGER.info("Loaded {} mods on the {} side", loader.getAllMods().size(), loader.getEnvironmentType());
        } catch (RuntimeException e) {
            bootFailure = e;
            throw e;
        }
    }

    public static void checkMixins() {
        List<String> failures = MixinAgent.failures();
        if (!failures.isEmpty()) {
            throw new IllegalStateException("Mixin failures (" + failures.size() + "):\n  " + String.join("\n  ", failures));
        }
    }

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "server";
        switch (mode) {
            case "server" -> runServer();
            case "datagen" -> {
                if (args.length < 2) throw new IllegalArgumentException("usage: datagen <outputDir>");
                runDatagen(Path.of(args[1]).toAbsolutePath().normalize());
            }
            default -> throw new IllegalArgumentException("unknown mode " + mode + " (server | datagen <outputDir>)");
        }
    }

    private static void runDatagen(Path outputDir) throws Exception {
        bootstrap();
        for (DataGeneratorEntrypoint entrypoint
                : FabricLoaderImpl.INSTANCE.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator(outputDir);
            entrypoint.onInitializeDataGenerator(generator);
            generator.run();
        }
        checkMixins();
        LOGGER.info("Data generated into {}", outputDir);
    }

    private static void runServer() throws InterruptedException {
        bootstrap();
        DedicatedServer server = new DedicatedServer();
        server.start();
        checkMixins();
        LOGGER.info("Server started; type a command, or \"stop\"");
        LinkedBlockingQueue<String> console = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (line.equals("stop")) break;
                    if (!line.isEmpty()) console.add(line);
                }
            } catch (Exception e) {
                LOGGER.error("Console read failed", e);
            }
            console.add(STOP);
        }, "Server console");
        reader.setDaemon(true);
        reader.start();
        int exit = 0;
        try {
            long next = System.nanoTime();
            ticking:
            while (true) {
                for (String line; (line = console.poll()) != null; ) {
                    if (line.equals(STOP)) break ticking;
                    server.runConsoleCommand(line);
                }
                server.tickServer();
                checkMixins();
                next += 50_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                else next = System.nanoTime();
            }
        } catch (RuntimeException e) {
            LOGGER.error("Server tick failed", e);
            exit = 1;
        }
        LOGGER.info("Stopping the server");
        server.stop();
        System.exit(exit);
    }
}
