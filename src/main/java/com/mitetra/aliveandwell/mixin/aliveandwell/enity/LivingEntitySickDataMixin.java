/*
 * Gives every living entity two synced values, a sick flag and an integer cause, and keeps them in
 * the save. The values live in the entity's synched data, so changes made on the server reach
 * clients. The data ids are registered against LivingEntity, and their defaults are defined when
 * the entity builds its synched data. The getters and setters read and write those slots, and the
 * save and load hooks copy them to and from the entity's additional data.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.SickAnimal;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntitySickDataMixin implements SickAnimal {

    /**
     * Static, so each id is allotted once for LivingEntity and every subclass shares the same
     * slot.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> ALIVE_AND_WELL$SICK = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.BOOLEAN);
    @Unique
    private static final EntityDataAccessor<Integer> ALIVE_AND_WELL$SICK_CAUSE = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.INT);

    /**
     * Runs at the end of data definition, so both slots exist with defaults of false and 0 before
     * any getter or setter below touches them.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void onDefineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(ALIVE_AND_WELL$SICK, false);
        builder.define(ALIVE_AND_WELL$SICK_CAUSE, 0);
    }

    @Override
    public boolean aliveAndWell$isSick() {
        return ((LivingEntity) (Object) this).getEntityData().get(ALIVE_AND_WELL$SICK);
    }

    @Override
    public void aliveAndWell$setSick(boolean sick) {
        ((LivingEntity) (Object) this).getEntityData().set(ALIVE_AND_WELL$SICK, sick);
    }

    /**
     * The cause stays 0 until it is set, either here or by loading a save.
     */
    @Unique
    public int aliveAndWell$getSickCause() {
        return ((LivingEntity) (Object) this).getEntityData().get(ALIVE_AND_WELL$SICK_CAUSE);
    }

    @Unique
    public void aliveAndWell$setSickCause(int cause) {
        ((LivingEntity) (Object) this).getEntityData().set(ALIVE_AND_WELL$SICK_CAUSE, cause);
    }

    /**
     * Writes after the vanilla fields, under the two keys that the load hook reads back.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void onSaveAdditionalData(ValueOutput output, CallbackInfo ci) {
        output.putBoolean("aw_sick", this.aliveAndWell$isSick());
        output.putInt("aw_sick_cause", this.aliveAndWell$getSickCause());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void onReadAdditionalData(ValueInput input, CallbackInfo ci) {
        // Missing keys fall back to healthy and cause 0, the same defaults used in data
        // definition.
        boolean sick = input.getBooleanOr("aw_sick", false);
        int cause = input.getIntOr("aw_sick_cause", 0);
        ((LivingEntity) (Object) this).getEntityData().set(ALIVE_AND_WELL$SICK, sick);
        ((LivingEntity) (Object) this).getEntityData().set(ALIVE_AND_WELL$SICK_CAUSE, cause);
    }
}
