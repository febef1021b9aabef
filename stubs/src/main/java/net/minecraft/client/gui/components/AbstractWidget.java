// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    public boolean visible = true;
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Pressing takes no mouse position and plays no sound, unlike Minecraft's mouse handling, and
     * an inactive or hidden widget ignores it.
     */
    public boolean click() {
        if (!active || !visible) return false;
        onPress();
        return true;
    }

    protected void onPress() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + message + "}";
    }
}
