/*
 * Deactivates the allow-commands toggle by catching the button the world options screen builds and
 * switching it off before the caller receives it.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client.disable;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.WorldOptionsScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 世界选项界面：禁用外挂按钮
 */
@Mixin(WorldOptionsScreen.class)
public abstract class WorldOptionsScreenMixin extends Screen {

    protected WorldOptionsScreenMixin(Component title) {
        super(title);
    }

    /**
     * Injects at RETURN to read the freshly built button from the callback. A null return is left
     * alone, so only a real button is switched off.
     */
    @Inject(method = "createAllowCommandsButton", at = @At("RETURN"))
    private void disableAllowCommandsButton(IntegratedServer integratedServer, CallbackInfoReturnable<CycleButton<Boolean>> cir) {
        CycleButton<Boolean> button = cir.getReturnValue();
        if (button != null) {
            button.active = false;
        }
    }
}
