/*
 * Gates only structures whose registry id path starts with "village", using the same injection
 * point as the day-limit gate, which skips those ids, so the two gates never both act on one
 * structure. Three checks run in order, and the first that fails cancels placement with an empty
 * result: villages switched off, current day below the village minimum, or iron pickaxe required
 * but not yet unlocked.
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
 * 村庄结构开关：在结构生成前直接 gate 掉。
 *
 * <p>
 * 采用和 StructureDayLimitMixin 一样的注入点（Structure#findValidGenerationPoint），
 * 但只针对 village 结构，并基于注册表 id 判定。
 * </p>
 */
@Mixin(Structure.class)
public abstract class StructureVillageMixin {
    @Inject(method = "findValidGenerationPoint", at = @At("HEAD"), cancellable = true)
    private void alive$gateVillage(Structure.GenerationContext context, CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        Structure self = (Structure) (Object) this;
        Registry<Structure> structureRegistry = context.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Identifier id = structureRegistry.getKey(self);
        if (id == null) return;

        if (!id.getPath().startsWith("village")) return;

        if (!CommonConfig.villageGenerate) {
            cir.setReturnValue(Optional.empty());
            return;
        }
        if (AliveGameState.day() < CommonConfig.villageMinDay) {
            cir.setReturnValue(Optional.empty());
            return;
        }
        // With the pickaxe requirement off, the unlock flag is never read and villages pass as
        // soon as the day check does.
        if (CommonConfig.villageRequireIronPickaxe && !AliveGameState.ironPickaxeUnlocked()) {
            cir.setReturnValue(Optional.empty());
        }
    }
}
