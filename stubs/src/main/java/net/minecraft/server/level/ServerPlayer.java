// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.players.NameAndId;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private final PlayerAdvancements advancements;

    public final List<Component> receivedMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, NameAndId nameAndId) {
        super(level, nameAndId);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.advancements = new PlayerAdvancements(this);
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return server; }
    public ServerStatsCounter getStats() { return stats; }
    public PlayerAdvancements getAdvancements() { return advancements; }

    @Override
    public GameType gameMode() { return gameMode.getGameModeForPlayer(); }

    public boolean setGameMode(GameType type) {
        if (gameMode.getGameModeForPlayer() == type) return false;
        gameMode.changeGameModeForPlayer(type);
        return true;
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Messages are stored in receivedMessages instead of being sent to a client as in vanilla.
        receivedMessages.add(message);
    }

    @Override
    public void awardStat(Stat<?> stat, int amount) {
        stats.increment(this, stat, amount);
    }

    @Override
    public void tick() {
        super.tick();
        gameMode.tick();
    }

    @Override
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        awardStat(Stats.DEATHS);
        super.die(source);
    }

    public void teleportTo(ServerLevel target, double x, double y, double z) {
        level().removePlayerImmediately(this);
        setLevel(target);
        setPos(x, y, z);
        target.addNewPlayer(this);
    }

    /**
     * This stub revives the same player object, while vanilla respawn creates a new player entity.
     */
    public void respawn() {
        dead = false;
        deathTime = 0;
        setHealth(getMaxHealth());
    }
}
