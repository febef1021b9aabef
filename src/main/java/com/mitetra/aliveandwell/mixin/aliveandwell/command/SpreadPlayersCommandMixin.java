/*
 * When canOpCheat is false, a HEAD injection aborts SpreadPlayersCommand.register, so no
 * spreadplayers node is created. When the flag is true, the vanilla body runs as normal.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.SpreadPlayersCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /spreadplayers 指令，当 {@link com.mitetra.aliveandwell.AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(SpreadPlayersCommand.class)
public class SpreadPlayersCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CallbackInfo ci) {
        // The flag is consulted only when this registration runs, so later changes take effect
        // only after commands are re-registered.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
