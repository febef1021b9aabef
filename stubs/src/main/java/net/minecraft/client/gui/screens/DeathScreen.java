// Stand-in for Minecraft's DeathScreen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    private final Component causeOfDeath;
    private final boolean hardcore;
    private final List<Button> exitButtons = new ArrayList<>();
    private int delayTicker;

    public DeathScreen(Component causeOfDeath, boolean hardcore) {
        super(Component.translatable(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    @Override
    protected void init() {
        delayTicker = 0;
        exitButtons.clear();
        exitButtons.add(addRenderableWidget(new Button(width / 2 - 100, height / 4 + 72, 200, 20,
                Component.translatable(hardcore ? "deathScreen.spectate" : "deathScreen.respawn"), b -> {
                    minecraft.player.respawn();
                    minecraft.setScreen(null);
                })));
        // This button only closes the screen here, whereas the game's title-screen button leaves
        // the world.
        exitButtons.add(addRenderableWidget(new Button(width / 2 - 100, height / 4 + 96, 200, 20,
                Component.translatable("deathScreen.titleScreen"), b -> minecraft.setScreen(null))));
        for (Button button : exitButtons) button.active = false;
    }

    @Override
    public void tick() {
        delayTicker++;
        if (delayTicker == 20) {
            for (Button button : exitButtons) button.active = true;
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    public Component getCauseOfDeath() {
        return causeOfDeath;
    }
}
