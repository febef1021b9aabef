/*
 * Cancels registration of the vanilla difficulty command at its start when
 * AliveAndWellMain.canOpCheat is false, so the command never reaches the dispatcher. The flag is
 * read only at the moment commands are registered.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.DifficultyCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DifficultyCommand.class)
public class DifficultyCommandMixin {
    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void cancelDifficultyCommand(CommandDispatcher<CommandSourceStack> dispatcher, CallbackInfo ci) {
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
