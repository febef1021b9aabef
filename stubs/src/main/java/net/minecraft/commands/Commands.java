// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.ClearInventoryCommands;
import net.minecraft.server.commands.DifficultyCommand;
import net.minecraft.server.commands.ExecuteCommand;
import net.minecraft.server.commands.FunctionCommand;
import net.minecraft.server.commands.GameModeCommand;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraft.server.commands.ListPlayersCommand;
import net.minecraft.server.commands.PublishCommand;
import net.minecraft.server.commands.SetSpawnCommand;
import net.minecraft.server.commands.SpreadPlayersCommand;
import net.minecraft.server.commands.StopCommand;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    public static final int LEVEL_OWNERS = 4;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandBuildContext context) {
        // Registers only these eleven commands, a small part of Minecraft's vanilla set.
        ClearInventoryCommands.register(dispatcher, context);
        DifficultyCommand.register(dispatcher);
        ExecuteCommand.register(dispatcher, context);
        FunctionCommand.register(dispatcher);
        GameModeCommand.register(dispatcher);
        GameRuleCommand.register(dispatcher, context);
        ListPlayersCommand.register(dispatcher);
        PublishCommand.register(dispatcher);
        SetSpawnCommand.register(dispatcher);
        SpreadPlayersCommand.register(dispatcher);
        StopCommand.register(dispatcher);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /**
     * Returns the command's result, or 0 on failure, where Minecraft returns nothing; syntax
     * errors and runtime exceptions both become failure messages on the source.
     */
    public int performPrefixedCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }
}
