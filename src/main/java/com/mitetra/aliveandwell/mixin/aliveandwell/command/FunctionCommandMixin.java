/*
 * Cancelling FunctionCommand.register before its body runs keeps the function node out of the
 * dispatcher whenever canOpCheat is false. When the flag is true, vanilla registration proceeds
 * normally.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.FunctionCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /function 指令，当 {@link com.mitetra.aliveandwell.AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(FunctionCommand.class)
public class FunctionCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CallbackInfo ci) {
        // This only reads the flag at registration time, so later changes wait for the next
        // registration.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
