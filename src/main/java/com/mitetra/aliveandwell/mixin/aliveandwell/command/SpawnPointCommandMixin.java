/*
 * Cancels SetSpawnCommand.register at its start while canOpCheat is false, so the spawnpoint node
 * never enters the dispatcher. When the flag is true, vanilla registration continues.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.command;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.commands.SetSpawnCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 禁用 /spawnpoint 指令，当 {@link com.mitetra.aliveandwell.AliveAndWellMain#canOpCheat} 为 false 时阻止注册。
 */
@Mixin(SetSpawnCommand.class)
public class SpawnPointCommandMixin {

    @Inject(method = "register", at = @At("HEAD"), cancellable = true)
    private static void alive$disableWhenCheatsOff(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CallbackInfo ci) {
        // Since the check happens only here, the flag's value at registration decides whether the
        // command exists.
        if (!AliveAndWellMain.canOpCheat) {
            ci.cancel();
        }
    }
}
