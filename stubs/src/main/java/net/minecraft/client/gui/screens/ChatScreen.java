// Stand-in for Minecraft's ChatScreen: the chat input, opened with an initial text.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    private final String initial;
    private final boolean isDraft;
    private final boolean restoreDraft;
    private String input = "";

    public ChatScreen(String initial, boolean isDraft, boolean restoreDraft) {
        super(Component.translatable("chat_screen.title"));
        this.initial = initial;
        this.isDraft = isDraft;
        this.restoreDraft = restoreDraft;
    }

    /**
     * The input is only set from the initial text, because no edit box exists here to change it.
     */
    @Override
    protected void init() {
        input = initial;
    }

    public String getInitial() {
        return initial;
    }

    public String getInput() {
        return input;
    }

    public boolean isDraft() {
        return isDraft || restoreDraft;
    }
}
