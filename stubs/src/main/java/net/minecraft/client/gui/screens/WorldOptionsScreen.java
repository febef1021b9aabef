// Stand-in for Minecraft's WorldOptionsScreen: the in-game world options.
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.LockIconButton;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class WorldOptionsScreen extends Screen {
    private CycleButton<Difficulty> difficultyButton;
    private LockIconButton lockButton;
    private CycleButton<Boolean> allowCommandsButton;

    public WorldOptionsScreen() {
        super(Component.translatable("options.worldOptions.title"));
    }

    @Override
    protected void init() {
        if (minecraft.level == null) return;
        DifficultyButtons buttons = DifficultyButtons.create(minecraft, minecraft.level, width / 2 - 100, height / 4);
        difficultyButton = addRenderableWidget(buttons.difficulty());
        lockButton = addRenderableWidget(buttons.lock());
        if (minecraft.hasSingleplayerServer()) {
            allowCommandsButton = addRenderableWidget(createAllowCommandsButton(minecraft.getSingleplayerServer()));
        }
    }

    private CycleButton<Boolean> createAllowCommandsButton(IntegratedServer server) {
        return CycleButton.onOff(width / 2 - 100, height / 4 + 24, 200, 20, Component.translatable("selectWorld.allowCommands"),
                server.getCommandsAllowed(), (button, allowed) -> server.setCommandsAllowed(allowed));
    }

    public CycleButton<Difficulty> getDifficultyButton() {
        return difficultyButton;
    }

    public LockIconButton getLockButton() {
        return lockButton;
    }

    public CycleButton<Boolean> getAllowCommandsButton() {
        return allowCommandsButton;
    }

    public static class DifficultyButtons {
        private final CycleButton<Difficulty> difficulty;
        private final LockIconButton lock;

        private DifficultyButtons(CycleButton<Difficulty> difficulty, LockIconButton lock) {
            this.difficulty = difficulty;
            this.lock = lock;
        }

        public CycleButton<Difficulty> difficulty() {
            return difficulty;
        }

        public LockIconButton lock() {
            return lock;
        }

        public static DifficultyButtons create(Minecraft minecraft, Level level, int x, int y) {
            MinecraftServer server = minecraft.getSingleplayerServer();
            CycleButton<Difficulty>[] holder = newHolder();
            // Pressing the lock here locks the difficulty at once, while in Minecraft the lock
            // button first asks the player to confirm.
            LockIconButton lock = new LockIconButton(x + 180, y, b -> {
                server.setDifficultyLocked(true);
                updateDifficultyButtonsState(minecraft, level, holder[0], (LockIconButton) b);
            });
            holder[0] = new CycleButton<>(x, y, 180, 20, Component.translatable("options.difficulty"),
                    List.of(Difficulty.values()), server.getDifficulty(),
                    d -> Component.translatable("options.difficulty." + d.name().toLowerCase()),
                    (button, d) -> server.setDifficulty(d));
            updateDifficultyButtonsState(minecraft, level, holder[0], lock);
            return new DifficultyButtons(holder[0], lock);
        }

        @SuppressWarnings("unchecked")
        private static CycleButton<Difficulty>[] newHolder() {
            return new CycleButton[1];
        }

        public static void updateDifficultyButtonsState(Minecraft minecraft, Level level, CycleButton<Difficulty> difficultyButton,
                                                        LockIconButton lockButton) {
            MinecraftServer server = minecraft.getSingleplayerServer();
            boolean locked = server.isDifficultyLocked();
            difficultyButton.setValue(server.getDifficulty());
            lockButton.setLocked(locked);
            lockButton.active = !locked;
            difficultyButton.active = !locked && minecraft.hasSingleplayerServer();
        }
    }
}
