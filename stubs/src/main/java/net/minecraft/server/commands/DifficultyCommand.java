// Stand-in for Minecraft's DifficultyCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;

public class DifficultyCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("difficulty").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            MinecraftServer server = source.getServer();
            String[] args = ctx.getArgs();
            if (args.length == 0) {
                source.sendSuccess(() -> Component.literal("The difficulty is " + server.getDifficulty().name().toLowerCase()), false);
                return server.getDifficulty().ordinal();
            }
            Difficulty difficulty = CommandArgs.enumValue(Difficulty.class, args[0]);
            // Setting the difficulty it already has succeeds here, unlike Minecraft, which fails
            // the command in that case.
            server.setDifficulty(difficulty);
            source.sendSuccess(() -> Component.literal("The difficulty has been set to " + difficulty.name().toLowerCase()), true);
            return 0;
        }));
    }
}
