/*
 * Makes structure biome checks see the same biome substitution as normal resolution, by
 * redirecting two biome lookups inside Structure.GenerationContext. The per-point check in
 * isValidBiome reads through a wrapped copy of the context's own resolver. The column check in
 * couldStructureExistInColumn gets a wrapped chunk-sized resolver plus an unbounded one built from
 * the same sampler.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.world;

import com.mitetra.aliveandwell.worldgen.DisabledBiomeReplacer;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 结构生成上下文内按生物群系过滤时的群系解析替换。
 *
 * <p>
 * 实现方式：在 isValidBiome / couldStructureExistInColumn 中统一替换 disabled biome；
 * 列检查时额外提供一个“全局”BiomeResolver（不受坐标范围限制）。
 * </p>
 */
@Mixin(Structure.GenerationContext.class)
public abstract class StructureGenerationContextBiomeMixin {

    @Shadow
    @Final
    private BiomeSource biomeSource;

    @Shadow
    @Final
    private BiomeResolver biomeResolver;

    @Redirect(method = "isValidBiome", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/BiomeResolver;getNoiseBiome(III)Lnet/minecraft/core/Holder;"))
    private Holder<Biome> aliveandwell$replaceDisabledBiomeAtStructure(BiomeResolver resolver, int x, int y, int z) {
        // A new wrapper is built on every call rather than cached. The resolver argument passed by
        // the target code is ignored in favour of the shadowed field.
        return DisabledBiomeReplacer.wrapIfEnabled(this.biomeSource, this.biomeResolver).getNoiseBiome(x, y, z);
    }

    @Redirect(method = "couldStructureExistInColumn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/BiomeSource;createResolverForChunk(Lnet/minecraft/world/level/biome/Climate$Sampler;IIIIII)Lnet/minecraft/world/level/biome/BiomeResolver;"))
    private BiomeResolver aliveandwell$replaceDisabledBiomeColumn(BiomeSource source, Climate.Sampler sampler, int quartX, int minQuartY, int quartZ, int sizeX, int sizeY, int sizeZ) {
        BiomeResolver columnResolver = source.createResolverForChunk(sampler, quartX, minQuartY, quartZ, sizeX, sizeY, sizeZ);
        // The global resolver is not bounded by the column's quart coordinates and sizes, so the
        // replacer has a source for lookups that fall outside that box.
        BiomeResolver globalResolver = source.createResolver(sampler);
        return DisabledBiomeReplacer.wrapIfEnabled(source, columnResolver, globalResolver);
    }
}
