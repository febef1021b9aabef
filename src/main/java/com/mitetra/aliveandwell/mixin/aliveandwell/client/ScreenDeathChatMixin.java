package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screen.class)
public class ScreenDeathChatMixin {

    @Inject(method = "keyPressed(Lnet/minecraft/client/input/KeyEvent;)Z", at = @At("HEAD"), cancellable = true)
    private void aliveandwell_openChatOnDeathScreen(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Only the death screen is affected. Other screens go through the normal keyPressed.
        if ((Object) this instanceof DeathScreen) {
            int keyCode = event.key();
            // Key 47 (slash) opens chat prefilled with a slash. Key 84 (T) opens it empty. Returning true
            // marks the key as handled, so the death screen does not process it.
            if (keyCode == 84 || keyCode == 47) {
                String body = keyCode == 47 ? "/" : "";
                Minecraft.getInstance().setScreen(new ChatScreen(body, false, false));
                cir.setReturnValue(true);
            }
        }
    }
}
