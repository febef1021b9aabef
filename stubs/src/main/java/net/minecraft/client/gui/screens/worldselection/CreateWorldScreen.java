// Stand-in for Minecraft's CreateWorldScreen.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;

public class CreateWorldScreen extends Screen {
    private final Screen lastScreen;
    private final WorldCreationUiState uiState = new WorldCreationUiState("New World");
    private String openedPage;

    public CreateWorldScreen(Screen lastScreen) {
        super(Component.translatable("selectWorld.create"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        int x = width / 2 - 105;
        addRenderableWidget(new CycleButton<>(x, 40, 210, 20, Component.translatable("selectWorld.gameMode"),
                List.of(GameType.SURVIVAL, GameType.CREATIVE, GameType.ADVENTURE), uiState.getGameMode(),
                mode -> Component.translatable("gameMode." + mode.name().toLowerCase()), (b, mode) -> uiState.setGameMode(mode)));
        addRenderableWidget(new CycleButton<>(x, 64, 210, 20, Component.translatable("options.difficulty"),
                List.of(Difficulty.values()), uiState.getDifficulty(),
                d -> Component.translatable("options.difficulty." + d.name().toLowerCase()), (b, d) -> uiState.setDifficulty(d)));
        addRenderableWidget(CycleButton.onOff(x, 88, 210, 20, Component.translatable("selectWorld.allowCommands"),
                uiState.isAllowCommands(), (b, on) -> uiState.setAllowCommands(on)));
        // These buttons only record which page was asked for, whereas the game's screen opens the
        // matching screen or creates the world.
        addRenderableWidget(new Button(x, 112, 210, 20, Component.translatable("selectWorld.experiments"), b -> openedPage = "experiments"));
        addRenderableWidget(new Button(x, 136, 210, 20, Component.translatable("selectWorld.gameRules"), b -> openedPage = "gameRules"));
        addRenderableWidget(new Button(x, 160, 210, 20, Component.translatable("selectWorld.dataPacks"), b -> openedPage = "dataPacks"));
        addRenderableWidget(new Button(x, height - 28, 100, 20, Component.translatable("selectWorld.create"), b -> openedPage = "create"));
        addRenderableWidget(new Button(x + 110, height - 28, 100, 20, Component.translatable("gui.cancel"), b -> minecraft.setScreen(lastScreen)));
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    public String getOpenedPage() {
        return openedPage;
    }
}
