/*
 * Initializes the mod at load. It reads aliveandwell.json from the config directory, or writes it
 * with defaults when it is missing, and copies the cheat setting into the two static flags. It
 * then runs the mod-list check for the current environment and stops startup when that check
 * fails. After that it loads the registry classes in a fixed order and logs how many items and
 * blocks ended up under the mod's namespace. Finally it hooks three events: server start hands the
 * server to AliveGameState, each server tick end runs the game-state and bucket-fluid ticks, and
 * every player attack on an entity goes through the ancient-sword lightning check.
 */
package com.mitetra.aliveandwell;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mitetra.aliveandwell.item.tool.AncientSwordLogic;
import com.mitetra.aliveandwell.registry.BlockInit;
import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.registry.ModBlockEntities;
import com.mitetra.aliveandwell.registry.ModComponents;
import com.mitetra.aliveandwell.registry.ModItemGroups;
import com.mitetra.aliveandwell.util.AliveGameState;
import com.mitetra.aliveandwell.util.BucketFluidSettle;
import com.mitetra.aliveandwell.util.ModsChect;
import com.mitetra.aliveandwell.util.config.CommonConfig;
import com.mitetra.aliveandwell.worldgen.AliveWorldGen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint: loads the config, checks the mod list, registers the mod's content and hooks
 * the server events the rest of the code relies on.
 */
public class AliveAndWellMain implements ModInitializer {
    /**
     * Namespace for every id built through id(), and the name used for the logger.
     */
    public static final String MOD_ID = "aliveandwell";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Both follow areCheatAllowed once the config is loaded. */
    public static boolean canOpCheat = false;
    public static boolean canCreative = false;

    /** Written by AliveGameState.tick; day 1 until the first server tick. */
    public static int day = 1;

    /**
     * Builds an identifier in the mod namespace, so id("ore_mithril") gives
     * aliveandwell:ore_mithril; BlockInit names each block and block item through it.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // This must run first, because the two flags below read CommonConfig right after it and
        // would otherwise get the values held before the file was read.
        loadConfig(FabricLoader.getInstance().getConfigDir().resolve("aliveandwell.json"));
        canOpCheat = CommonConfig.areCheatAllowed;
        canCreative = CommonConfig.areCheatAllowed;

        ModsChect modsChect = new ModsChect();
        // A client runs the client-side check and a dedicated server runs the server-side one; a
        // false result means the check failed.
        boolean modsOk = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT
                ? modsChect.chectMods() : modsChect.chectModsServer();
        if (!modsOk) {
            // Throwing here stops initialization before any content is registered, so the game
            // never runs with a rejected mod set.
            throw new IllegalStateException("Alive and Well: mod check failed, see the log for the offending mods");
        }

        // Each init call only forces its class to load, which runs the static registrations, so
        // the order of these calls is the order of registration.
        ModComponents.init();
        BlockInit.init();
        ItemInit.init();
        // After BlockInit: the block entity type captures the metal anvils.
        ModBlockEntities.init();
        ModItemGroups.init();
        AliveWorldGen.init();
        // Counts only keys under MOD_ID in each registry, so entries from other mods never inflate
        // the numbers.
        LOGGER.info("Registered {} items and {} blocks", countOwnIds(BuiltInRegistries.ITEM), countOwnIds(BuiltInRegistries.BLOCK));

        // AliveGameState gets the server while it starts, before the first tick below calls into
        // it.
        ServerLifecycleEvents.SERVER_STARTING.register(AliveGameState::setServer);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            AliveGameState.tick(server);
            // Runs after AliveGameState.tick in the same server tick, so it sees the day value
            // already written for that tick.
            BucketFluidSettle.tick(server);
        });
        // Fired before the attack resolves, so the attack charge is still there.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            AncientSwordLogic.strikeWithLightning(player, entity);
            // PASS lets other handlers and the normal hit go ahead, so the lightning adds to the
            // attack rather than replacing it.
            return InteractionResult.PASS;
        });
    }

    /**
     * Walks every key of the registry once, so its cost grows with the whole registry, not only
     * with this mod's entries.
     */
    private static long countOwnIds(Registry<?> registry) {
        return registry.keySet().stream().filter(key -> key.getNamespace().equals(MOD_ID)).count();
    }

    /** Reads an existing config file; writes the defaults when there is none (never overwrites). */
    private static void loadConfig(Path file) {
        CommonConfig config = new CommonConfig();
        // Only a missing file leads to defaults being written; a file that exists is read even if
        // it turns out to be broken.
        if (Files.exists(file)) {
            try {
                JsonElement json = JsonParser.parseString(Files.readString(file));
                // A file holding just null passes null to deserialize; any other JSON that is not
                // an object makes getAsJsonObject throw, and the catch below logs that.
                config.deserialize(json.isJsonNull() ? null : json.getAsJsonObject());
                LOGGER.info("Read config {}", file);
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Could not parse config file", e);
            }
            // Returns whether or not parsing worked, so a broken file stays on disk exactly as the
            // user wrote it.
            return;
        }
        try {
            // Creates the config directory first, because writeString does not create missing
            // parent directories.
            Files.createDirectories(file.getParent());
            // The file gets what a fresh CommonConfig serializes to, pretty-printed so it can be
            // edited by hand.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(config.serialize()));
            LOGGER.info("Wrote default config {}", file);
        } catch (IOException e) {
            // A failed write is logged and not retried.
            LOGGER.error("Could not write config file", e);
        }
    }
}
