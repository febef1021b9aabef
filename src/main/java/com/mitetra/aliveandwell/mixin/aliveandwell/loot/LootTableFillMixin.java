/*
 * After a loot table fills a container, hands that container to LootCountLimiter to cap its
 * contents.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.loot;

import com.mitetra.aliveandwell.loot.LootCountLimiter;

import net.minecraft.world.Container;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LootTable.class)
public abstract class LootTableFillMixin {
    /**
     * TAIL runs after the normal fill has placed every item, so the limiter sees the finished
     * container.
     */
    @Inject(method = "fill", at = @At("TAIL"))
    private void aliveandwell$capLoot(Container container, LootParams params, long seed, CallbackInfo ci) {
        LootCountLimiter.capContainer(container);
    }
}
