/*
 * Wraps every biome resolver a BiomeSource builds, cached or uncached, at the point each method
 * returns. The result is handed to DisabledBiomeReplacer.wrapIfEnabled so disabled biomes can be
 * swapped during lookup, and that helper decides whether anything is wrapped. A null resolver is
 * passed through unchanged.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.world;

import com.mitetra.aliveandwell.worldgen.DisabledBiomeReplacer;

import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 在生物群系解析时替换禁用生物群系。
 */
@Mixin(BiomeSource.class)
public class BiomeSourceMixin {

    @Inject(method = {"createUncachedResolver", "createCachingResolver"}, at = @At("RETURN"), cancellable = true)
    private void aliveandwell$replaceDisabledBiomes(RandomState randomState, CallbackInfoReturnable<BiomeResolver> cir) {
        if (cir.getReturnValue() == null) return;
        BiomeSource source = (BiomeSource) (Object) this;
        cir.setReturnValue(DisabledBiomeReplacer.wrapIfEnabled(source, cir.getReturnValue()));
    }
}
