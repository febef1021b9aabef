// Stand-in for Minecraft's WorldCreationUiState.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;

public class WorldCreationUiState {
    private String name;
    private GameType gameMode = GameType.SURVIVAL;
    private Difficulty difficulty = Difficulty.NORMAL;
    private boolean allowCommands;

    public WorldCreationUiState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters here only store the value, unlike Minecraft's, whose setters also notify the
     * screen's listeners of the change.
     */
    public void setName(String name) {
        this.name = name;
    }

    public GameType getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isAllowCommands() {
        return allowCommands;
    }

    public void setAllowCommands(boolean allowCommands) {
        this.allowCommands = allowCommands;
    }
}
