// Stand-in for Minecraft's StopCommand: "stop" stops the server.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class StopCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("stop").requires(s -> s.hasPermission(Commands.LEVEL_OWNERS)).executes(ctx -> {
            // Minecraft sends a translatable message here, not fixed English.
            ctx.getSource().sendSuccess(() -> Component.literal("Stopping the server"), true);
            ctx.getSource().getServer().stop();
            return 1;
        }));
    }
}
