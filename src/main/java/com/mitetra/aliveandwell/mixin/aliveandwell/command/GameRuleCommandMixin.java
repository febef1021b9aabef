/*
 * A cancellable HEAD hook on GameRuleCommand.register stops the gamerule tree from being built
 * while canOpCheat is false. This leaves every other command's registration untouched.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.GameRuleCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /gamerule 指令，当 {@link AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(GameRuleCommand.class)
public class GameRuleCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext context,
            CallbackInfo ci) {
        // The flag is sampled only during this register call, so the command's presence is settled
        // until registration runs again.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
