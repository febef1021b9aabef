// Stand-in for Minecraft's LockIconButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class LockIconButton extends Button {
    private boolean locked;

    public LockIconButton(int x, int y, OnPress onPress) {
        super(x, y, 20, 20, Component.translatable("narrator.button.difficulty_lock"), onPress);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        setMessage(Component.translatable(locked ? "narrator.button.difficulty_lock.locked" : "narrator.button.difficulty_lock.unlocked"));
    }
}
