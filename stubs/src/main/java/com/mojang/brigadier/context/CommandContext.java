// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final String remaining;
    private final CommandNode<S> node;

    public CommandContext(S source, String input, String remaining, CommandNode<S> node) {
        this.source = source;
        this.input = input;
        this.remaining = remaining;
        this.node = node;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public CommandNode<S> getNode() {
        return node;
    }

    public String getRemaining() {
        return remaining;
    }

    /**
     * Brigadier's context has no getArgs; it returns parsed arguments through getArgument.
     */
    public String[] getArgs() {
        return remaining.isEmpty() ? new String[0] : remaining.split(" +");
    }
}
