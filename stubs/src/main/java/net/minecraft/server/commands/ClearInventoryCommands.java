// Stand-in for Minecraft's ClearInventoryCommands.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ClearInventoryCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("clear").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            String[] args = ctx.getArgs();
            ServerPlayer target = args.length == 0 ? source.getPlayerOrException() : CommandArgs.player(source, args[0]);
            target.getInventory().clearContent();
            source.sendSuccess(() -> Component.literal("Cleared the inventory of " + target.nameAndId().name()), true);
            // Always returns 1, whereas Minecraft's /clear returns the number of items removed and
            // fails when none were found.
            return 1;
        }));
    }
}
