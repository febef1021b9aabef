// Stand-in for Minecraft's FunctionCommand.
package net.minecraft.server.commands;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class FunctionCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("function").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
            String[] args = ctx.getArgs();
            Identifier id = args.length == 1 ? Identifier.tryParse(args[0]) : null;
            if (id == null) throw new CommandSyntaxException("Expected a function id");
            String path = "data/" + id.getNamespace() + "/function/" + id.getPath() + ".mcfunction";
            int lines = 0;
            // This stub reads the .mcfunction file from the classpath on each call and runs its
            // lines one by one; vanilla runs functions preloaded from data packs and also accepts
            // function tags.
            try (InputStream in = FunctionCommand.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new CommandSyntaxException("Unknown function " + id);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    dispatcher.execute(line, ctx.getSource());
                    lines++;
                }
            } catch (IOException e) {
                throw new CommandSyntaxException("Cannot read function " + id + ": " + e.getMessage());
            }
            int count = lines;
            ctx.getSource().sendSuccess(() -> Component.literal("Executed " + count + " commands from function " + id), true);
            return count;
        }));
    }
}
