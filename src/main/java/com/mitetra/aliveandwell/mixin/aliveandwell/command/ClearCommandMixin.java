/*
 * Cancels ClearInventoryCommands.register at its head while canOpCheat is false. The vanilla body
 * then never adds the clear node, so the command is absent rather than refused.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.ClearInventoryCommands;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /clear 指令，当 {@link AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(ClearInventoryCommands.class)
public class ClearCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext context,
            CallbackInfo ci) {
        // The flag is read only when registration runs, so changing it later has no effect until
        // commands are registered again.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
