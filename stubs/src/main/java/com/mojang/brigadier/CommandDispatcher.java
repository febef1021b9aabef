// Stand-in for Brigadier's CommandDispatcher: a tree of literal nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return root.getChild(command.getLiteral());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String rest = input.trim();
        CommandNode<S> node = root;
        while (!rest.isEmpty()) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space);
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) break;
            node = child;
            rest = space < 0 ? "" : rest.substring(space + 1).trim();
        }
        if (node == root) {
            String word = rest.isEmpty() ? "" : rest.split(" ")[0];
            throw new CommandSyntaxException("Unknown or incomplete command: " + word);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input.trim());
        }
        // Unmatched trailing words become the context's remaining text and the node still runs;
        // Brigadier instead rejects input it cannot fully parse.
        return node.getCommand().run(new CommandContext<>(source, input, rest, node));
    }
}
