// Stand-in for Minecraft's GameRuleCommand.
package net.minecraft.server.commands;

import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class GameRuleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("gamerule").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            Map<String, String> rules = source.getServer().getGameRules();
            String[] args = ctx.getArgs();
            if (args.length == 0) throw new CommandSyntaxException("Expected a game rule");
            String rule = args[0];
            if (args.length == 1) {
                String value = rules.get(rule);
                if (value == null) throw new CommandSyntaxException("Game rule " + rule + " is not set");
                source.sendSuccess(() -> Component.literal("Gamerule " + rule + " is currently set to: " + value), false);
                return 1;
            }
            // Any name and any string value are stored here unchecked; vanilla accepts only known
            // rules and values of each rule's type.
            rules.put(rule, args[1]);
            source.sendSuccess(() -> Component.literal("Gamerule " + rule + " is now set to: " + args[1]), true);
            return 1;
        }));
    }
}
