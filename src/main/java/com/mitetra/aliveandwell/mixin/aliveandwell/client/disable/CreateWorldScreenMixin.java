/*
 * Each tick, this walks every widget on the world creation screen and deactivates any whose
 * message matches one of the listed option keys. It then runs the normal screen tick.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.client.disable;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

/**
 * 创建世界界面：禁用模式、难度、外挂、实验、游戏规则、数据包按钮
 */
@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen {

    protected CreateWorldScreenMixin(Component title) {
        super(title);
    }

    @Override
    public void tick() {
        for (AbstractWidget button : Screens.getWidgets(this)) {
            // For translatable text, the string form carries the translation key, so these are
            // substring tests on keys. The options.on and options.off keys match any on/off toggle
            // label.
            String msg = button.getMessage().toString();
            if (msg.contains("selectWorld.gameMode")
                    || msg.contains("options.difficulty")
                    || msg.contains("selectWorld.allowCommands")
                    || msg.contains("selectWorld.experiments")
                    || msg.contains("options.on")
                    || msg.contains("options.off")
                    || msg.contains("selectWorld.gameRules")
                    || msg.contains("selectWorld.dataPacks")) {
                button.active = false;
            }
        }
        super.tick();
    }
}
