/*
 * Makes PlayerList.isOp return true for the owner of a singleplayer integrated server while
 * AliveAndWellMain.canOpCheat is set. The check runs before the vanilla body, and when it does not
 * apply the vanilla result stands.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell;

import com.mitetra.aliveandwell.AliveAndWellMain;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerList.class)
public abstract class PlayerListMixin {

    /**
     * Shadowed so the injected code can reach the server that owns this player list.
     */
    @Shadow public abstract MinecraftServer getServer();

    @Inject(method = "isOp", at = @At("HEAD"), cancellable = true)
    private void aliveandwell_allowOpCheatForHost(NameAndId nameAndId, CallbackInfoReturnable<Boolean> cir) {
        if (!AliveAndWellMain.canOpCheat) {
            return;
        }
        MinecraftServer server = getServer();
        // A dedicated server fails the instanceof test, so op status there is left to vanilla.
        if (server instanceof IntegratedServer integratedServer && integratedServer.isSingleplayerOwner(nameAndId)) {
            cir.setReturnValue(true);
        }
    }
}
