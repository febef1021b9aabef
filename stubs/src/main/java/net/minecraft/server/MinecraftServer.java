// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MinecraftServer {
    protected static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, String> gameRules = new HashMap<>();
    private final List<String> consoleLog = new ArrayList<>();
    private PlayerList playerList;
    private ServerAdvancementManager advancements;
    private Commands commands;
    private RegistryAccess registryAccess;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;
    private boolean running;
    private boolean published;
    private boolean difficultyLocked;
    private boolean commandsAllowed;
    private final NameAndId singleplayerOwner;

    protected MinecraftServer(NameAndId singleplayerOwner) {
        this.singleplayerOwner = singleplayerOwner;
    }

    public void start() {
        Bootstrap.bootStrap();
        BiomeModifications.applyAll(registryAccess());
        playerList = new PlayerList(this);
        levels.clear();
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key));
        }
        advancements = new ServerAdvancementManager();
        commands = new Commands(CommandBuildContext.of(registryAccess()));
        running = true;
        // SERVER_STARTING fires here after the levels and player list exist. Fabric fires it
        // before any world or the player list is loaded.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        LOGGER.info("Server started ({} levels, dedicated={})", levels.size(), isDedicatedServer());
    }

    /**
     * Fires only END_SERVER_TICK. With the real server, Fabric also fires START_SERVER_TICK before
     * the levels tick.
     */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Fires only SERVER_STOPPING. Fabric's SERVER_STOPPED is never invoked here as it is in the
     * game.
     */
    public void stop() {
        if (!running) return;
        running = false;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        LOGGER.info("Server stopped after {} ticks", tickCount);
    }

    public abstract boolean isDedicatedServer();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    public RegistryAccess registryAccess() {
        if (registryAccess == null) registryAccess = RegistryAccess.fromData();
        return registryAccess;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isDifficultyLocked() {
        return difficultyLocked;
    }

    public void setDifficultyLocked(boolean locked) {
        this.difficultyLocked = locked;
    }

    public boolean getCommandsAllowed() {
        return commandsAllowed;
    }

    public void setCommandsAllowed(boolean allowed) {
        this.commandsAllowed = allowed;
    }

    public boolean isSingleplayerOwner(NameAndId nameAndId) {
        return singleplayerOwner != null && singleplayerOwner.id().equals(nameAndId.id());
    }

    public Map<String, String> getGameRules() {
        return gameRules;
    }

    public boolean publishServer() {
        if (isDedicatedServer() || published) return false;
        published = true;
        return true;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, overworld(), null, 4, "Server");
    }

    public int runConsoleCommand(String line) {
        CommandSourceStack source = createCommandSourceStack();
        int result = commands.performPrefixedCommand(source, line);
        for (Component message : source.getMessages()) {
            String text = message.getString();
            consoleLog.add(text);
            LOGGER.info(text);
        }
        return result;
    }

    public List<String> getConsoleLog() {
        return consoleLog;
    }
}
