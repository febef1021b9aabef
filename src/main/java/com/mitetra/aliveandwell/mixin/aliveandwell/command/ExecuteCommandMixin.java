/*
 * A HEAD injection on ExecuteCommand.register returns early when canOpCheat is false. The execute
 * node is then missing from the dispatcher, and nothing else is removed.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.ExecuteCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /execute 指令，当 {@link com.mitetra.aliveandwell.AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(ExecuteCommand.class)
public class ExecuteCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext context,
            CallbackInfo ci) {
        // This is checked once per register call, so the outcome is fixed until the dispatcher is
        // rebuilt.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
