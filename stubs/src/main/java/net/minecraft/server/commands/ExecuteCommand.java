// Stand-in for Minecraft's ExecuteCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ExecuteCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("execute").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            String rest = ctx.getRemaining();
            // Only one 'as <player name>' may precede 'run' here; vanilla execute also accepts at,
            // if, positioned and selectors.
            if (rest.startsWith("as ")) {
                String[] parts = rest.split(" +", 3);
                source = source.withEntity(CommandArgs.player(source, parts[1]));
                rest = parts.length > 2 ? parts[2] : "";
            }
            if (!rest.startsWith("run ")) throw new CommandSyntaxException("Expected 'run <command>' in: execute " + ctx.getRemaining());
            return dispatcher.execute(rest.substring(4), source);
        }));
    }
}
