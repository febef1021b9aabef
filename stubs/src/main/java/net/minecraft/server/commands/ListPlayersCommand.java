// Stand-in for Minecraft's ListPlayersCommand: "list" names the online players.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ListPlayersCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("list").executes(ctx -> {
            List<String> names = new ArrayList<>();
            for (ServerPlayer player : ctx.getSource().getServer().getPlayerList().getPlayers()) names.add(player.nameAndId().name());
            // This stub's message leaves out the maximum player count that vanilla's list reports.
            ctx.getSource().sendSuccess(() -> Component.literal("There are " + names.size() + " players online: " + String.join(", ", names)), false);
            return names.size();
        }));
    }
}
