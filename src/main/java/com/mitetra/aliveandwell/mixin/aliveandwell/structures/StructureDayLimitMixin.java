/*
 * Blocks structure placement before a configured in-game day. It cancels
 * Structure#findValidGenerationPoint at its start and returns an empty result, meaning no
 * generation point is found. Village structures are skipped here and are gated by the village
 * mixin instead.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.structures;

import com.mitetra.aliveandwell.util.AliveGameState;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 结构生成日期门禁。
 *
 * <p>未达到 structureMinDay 时阻止非村庄结构生成；村庄由 StructureVillageMixin 单独处理。</p>
 */
@Mixin(Structure.class)
public abstract class StructureDayLimitMixin {
    @Inject(method = "findValidGenerationPoint", at = @At("HEAD"), cancellable = true)
    private void alive$gateStructureByDay(Structure.GenerationContext context, CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        if (!CommonConfig.structureDayLimitEnabled) return;

        Structure self = (Structure) (Object) this;
        // The registry id is looked up through the generation context because the Structure object
        // itself carries no id. A structure missing from the registry yields null and is left
        // alone.
        Registry<Structure> structureRegistry = context.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Identifier id = structureRegistry.getKey(self);
        if (id == null) return;

        if (id.getPath().startsWith("village")) return;

        if (AliveGameState.day() < CommonConfig.structureMinDay) {
            cir.setReturnValue(Optional.empty());
        }
    }
}
