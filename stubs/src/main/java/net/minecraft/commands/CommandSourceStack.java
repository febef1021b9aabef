// Stand-in for Minecraft's CommandSourceStack: who runs a command.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Entity entity;
    private final int permissionLevel;
    private final String textName;
    /**
     * Records every message sent through this stack, and through stacks made by withEntity, which
     * share these lists; Minecraft keeps no such record.
     */
    private final List<Component> messages;
    private final List<Component> failures;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity, int permissionLevel, String textName) {
        this(server, level, entity, permissionLevel, textName, new ArrayList<>(), new ArrayList<>());
    }

    private CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity, int permissionLevel, String textName,
                               List<Component> messages, List<Component> failures) {
        this.server = server;
        this.level = level;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.messages = messages;
        this.failures = failures;
    }

    public static CommandSourceStack forPlayer(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        // Any op gets level 4 here; Minecraft takes the level stored with the op entry, which can
        // be lower.
        int level = server.getPlayerList().isOp(player.nameAndId()) ? 4 : 0;
        return new CommandSourceStack(server, (ServerLevel) player.level(), player, level, player.nameAndId().name());
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(server, level, entity, permissionLevel, textName, messages, failures);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public String getTextName() {
        return textName;
    }

    /**
     * The broadcastToAdmins flag is ignored here; Minecraft also relays such feedback to other
     * operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        deliver(message.get());
    }

    public void sendFailure(Component message) {
        failures.add(message);
        deliver(message);
    }

    private void deliver(Component message) {
        messages.add(message);
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message);
    }

    public List<Component> getMessages() {
        return messages;
    }

    public List<Component> getFailures() {
        return failures;
    }
}
