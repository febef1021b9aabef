// Stand-in for Minecraft's Gui (the in-game HUD): the mod opens screens through it, so it forwards to Minecraft.setScreen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        minecraft.setScreen(screen);
    }
}
