/*
 * Exposes the player's sleepTimer field for reading and writing through a generated getter and
 * setter on Player.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 用于访问 Player 的私有 sleepTimer 字段
 */
@Mixin(Player.class)
public interface PlayerEntityAccessor {

    @Accessor("sleepTimer")
    int getSleepTimer();

    @Accessor("sleepTimer")
    void setSleepTimer(int timer);
}
