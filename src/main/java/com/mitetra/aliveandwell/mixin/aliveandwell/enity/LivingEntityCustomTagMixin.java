/*
 * Gives every living entity a set of string tags and saves it with the entity. The getter hands
 * out the set itself. After vanilla writes its save data, a non-empty set is stored as a string
 * list under "AliveCustomTags"; after vanilla reads, a stored list replaces the set.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.entity.CustomTagHolder;
import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityCustomTagMixin implements CustomTagHolder {

    @Unique
    private final Set<String> aliveandwell$customTags = new HashSet<>();

    @Override
    public Set<String> aliveandwell$getCustomTags() {
        // Returns the set itself, so callers' changes go straight into this entity's state.
        return aliveandwell$customTags;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void aliveandwell$saveCustomTags(ValueOutput output, CallbackInfo ci) {
        // An empty set writes no key, and on load a missing key leaves the set as it is.
        if (!aliveandwell$customTags.isEmpty()) {
            // List.copyOf takes a snapshot of the set; the order comes from HashSet iteration and
            // is not fixed.
            output.store("AliveCustomTags", Codec.STRING.listOf(), List.copyOf(aliveandwell$customTags));
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void aliveandwell$loadCustomTags(ValueInput input, CallbackInfo ci) {
        input.read("AliveCustomTags", Codec.STRING.listOf()).ifPresent(tags -> {
            // Clearing first makes the loaded list replace the tags rather than merge with them;
            // duplicates in the list collapse.
            aliveandwell$customTags.clear();
            aliveandwell$customTags.addAll(tags);
        });
    }
}
