// Stand-in for Minecraft's SetSpawnCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SetSpawnCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("spawnpoint").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            String[] args = ctx.getArgs();
            ServerPlayer target = args.length > 0 ? CommandArgs.player(source, args[0]) : source.getPlayerOrException();
            BlockPos pos = target.blockPosition();
            // Only the player's block position is kept, with no dimension, angle or position
            // argument as vanilla allows.
            source.getServer().getPlayerList().setSpawnPoint(target.getUUID(), pos);
            source.sendSuccess(() -> Component.literal("Set spawn point to " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()
                    + " for " + target.nameAndId().name()), true);
            return 1;
        }));
    }
}
