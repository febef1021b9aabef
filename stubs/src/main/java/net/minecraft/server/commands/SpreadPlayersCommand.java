// Stand-in for Minecraft's SpreadPlayersCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public class SpreadPlayersCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("spreadplayers").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            String[] args = ctx.getArgs();
            if (args.length < 4) throw new CommandSyntaxException("Expected <x> <z> <spreadDistance> <maxRange>");
            double x = CommandArgs.number(args[0]);
            double z = CommandArgs.number(args[1]);
            // args[2], the spread distance, is unread here; vanilla also keeps players that far
            // apart and sets them on the ground, whereas Y stays unchanged here.
            double range = CommandArgs.number(args[3]);
            RandomSource random = source.getLevel().getRandom();
            int moved = 0;
            for (ServerPlayer player : source.getServer().getPlayerList().getPlayers()) {
                double px = x + (random.nextDouble() * 2 - 1) * range;
                double pz = z + (random.nextDouble() * 2 - 1) * range;
                player.setPos(px, player.getY(), pz);
                moved++;
            }
            int count = moved;
            source.sendSuccess(() -> Component.literal("Spread " + count + " players around " + x + ", " + z), true);
            return count;
        }));
    }
}
