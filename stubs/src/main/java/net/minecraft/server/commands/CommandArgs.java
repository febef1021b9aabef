// Stand-in for Minecraft's command argument types.
package net.minecraft.server.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

final class CommandArgs {
    private CommandArgs() {}

    static ServerPlayer player(CommandSourceStack source, String name) throws CommandSyntaxException {
        // Only @s is understood as a selector. Others such as @p are looked up as player names,
        // unlike Minecraft's entity arguments.
        if (name.equals("@s")) return source.getPlayerOrException();
        ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(name);
        if (player == null) throw new CommandSyntaxException("No player was found: " + name);
        return player;
    }

    static double number(String text) throws CommandSyntaxException {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number: " + text);
        }
    }

    static <E extends Enum<E>> E enumValue(Class<E> type, String text) throws CommandSyntaxException {
        for (E value : type.getEnumConstants()) {
            if (value.name().equalsIgnoreCase(text)) return value;
        }
        throw new CommandSyntaxException("Unknown " + type.getSimpleName() + ": " + text);
    }
}
