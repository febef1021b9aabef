/*
 * Sets the difficulty to Hard at the end of the WorldCreationUiState constructor. Running after
 * vanilla has set its own default means Hard replaces that default on the world creation screen.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.world.Difficulty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WorldCreationUiState.class)
public class WorldCreationUiStateMixin {

    @Inject(method = "<init>", at = @At("TAIL"))
    private void forceDefaultHardDifficulty(CallbackInfo ci) {
        ((WorldCreationUiState) (Object) this).setDifficulty(Difficulty.HARD);
    }
}
