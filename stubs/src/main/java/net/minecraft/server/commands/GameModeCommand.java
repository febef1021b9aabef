// Stand-in for Minecraft's GameModeCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class GameModeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("gamemode").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            String[] args = ctx.getArgs();
            if (args.length == 0) throw new com.mojang.brigadier.exceptions.CommandSyntaxException("Expected a game mode");
            GameType mode = CommandArgs.enumValue(GameType.class, args[0]);
            ServerPlayer target = args.length > 1 ? CommandArgs.player(source, args[1]) : source.getPlayerOrException();
            // setGameMode's result is ignored, so an unchanged player still gets the message and
            // 1; vanilla skips such players.
            target.setGameMode(mode);
            source.sendSuccess(() -> Component.literal("Set " + target.nameAndId().name() + "'s game mode to " + mode.name().toLowerCase()), true);
            return 1;
        }));
    }
}
