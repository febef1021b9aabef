// Stand-in for Minecraft's PublishCommand: "publish" opens an integrated server to LAN.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class PublishCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Arguments are ignored; vanilla publish also takes commands, game mode and port options.
        dispatcher.register(Commands.literal("publish").requires(s -> s.hasPermission(Commands.LEVEL_OWNERS)).executes(ctx -> {
            if (!ctx.getSource().getServer().publishServer()) throw new CommandSyntaxException("Unable to host local game");
            ctx.getSource().sendSuccess(() -> Component.literal("Local game hosted"), true);
            return 1;
        }));
    }
}
