/*
 * Adds a centred countdown label to the death screen, fed by DeathScreenTimer. init starts the
 * timer only if it is not already running, so a screen that is initialised again keeps the same
 * countdown. It then builds the label from the remaining seconds. tick rewrites the label text on
 * each screen tick while the timer stays active.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client;

import com.mitetra.aliveandwell.client.DeathScreenTimer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DeathScreen.class)
public abstract class DeathScreenMixin extends Screen {

    /**
     * Null until init has run, and tick checks for that.
     */
    @Unique
    private StringWidget aliveandwell_timerWidget;

    protected DeathScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void aliveandwell_initRespawnTimer(CallbackInfo ci) {
        if (!DeathScreenTimer.isActive()) {
            DeathScreenTimer.start();
        }

        int seconds = DeathScreenTimer.getRemainingSeconds();
        aliveandwell_timerWidget = new StringWidget(
            Component.literal("自动重生倒计时: ").append(Component.literal(seconds + " 秒").withStyle(ChatFormatting.YELLOW)),
            this.font
        );
        // Centred horizontally using the widget's own width and placed 7 pixels above the vertical
        // middle.
        aliveandwell_timerWidget.setPosition(
            (this.width - aliveandwell_timerWidget.getWidth()) / 2,
            this.height / 2 - 7
        );
        this.addRenderableWidget(aliveandwell_timerWidget);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void aliveandwell_updateTimerDisplay(CallbackInfo ci) {
        if (aliveandwell_timerWidget != null && DeathScreenTimer.isActive()) {
            int seconds = DeathScreenTimer.getRemainingSeconds();
            // The message is rebuilt, not edited, so the yellow seconds part keeps its style.
            aliveandwell_timerWidget.setMessage(
                Component.literal("自动重生倒计时: ").append(Component.literal(seconds + " 秒").withStyle(ChatFormatting.YELLOW))
            );
        }
    }
}
