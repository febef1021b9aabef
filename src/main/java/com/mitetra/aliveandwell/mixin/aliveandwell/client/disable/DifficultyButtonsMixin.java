/*
 * Hooks the end of the difficulty update on the world options screen so that the difficulty cycle
 * button and its lock button are always left inactive.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client.disable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.LockIconButton;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用难度按钮与难度锁定按钮
 */
@Mixin(targets = "net.minecraft.client.gui.screens.WorldOptionsScreen$DifficultyButtons")
public class DifficultyButtonsMixin {

    /**
     * Runs at TAIL, after vanilla has set each button's active state from the level, so this
     * overrides that result every time the state is refreshed.
     */
    @Inject(method = "updateDifficultyButtonsState", at = @At("TAIL"))
    private static void forceDisableDifficulty(Minecraft minecraft, Level level,
                                               CycleButton<Difficulty> difficultyButton,
                                               LockIconButton lockButton, CallbackInfo ci) {
        difficultyButton.active = false;
        lockButton.active = false;
    }
}
