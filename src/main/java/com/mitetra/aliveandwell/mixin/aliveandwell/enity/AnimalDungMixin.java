/*
 * Makes adult animals drop a dung item from time to time on the server. Each entity keeps a
 * countdown; on the first eligible tick it is rolled to between 6000 and 12000 ticks. It then
 * drops by one per tick, and when it reaches zero an item entity spawns just above the animal with
 * a small random push and the countdown is rolled again.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.registry.ItemInit;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class AnimalDungMixin {

    /**
     * -1 means not yet scheduled; any negative value triggers a fresh roll.
     */
    @Unique
    private int aliveAndWell$dungTimer = -1;

    /**
     * 6000 ticks, which is five minutes at 20 ticks per second.
     */
    @Unique
    private static final int DUNG_MIN_INTERVAL = 20 * 60 * 5;
    /**
     * nextInt(6001) returns 0 to 6000 inclusive, so each interval runs from 6000 to 12000 ticks.
     */
    @Unique
    private static final int DUNG_INTERVAL_RANGE = 6001;

    @Inject(method = "tick", at = @At("HEAD"))
    private void aliveAndWell$onDungTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Animal animal)) return;
        if (self.level().isClientSide()) return;
        // Babies return before the timer is touched, so their countdown is frozen until they grow
        // up.
        if (animal.isBaby()) return;

        if (aliveAndWell$dungTimer < 0) {
            // The scheduling tick only sets the timer and returns, so no drop happens on it.
            aliveAndWell$dungTimer = DUNG_MIN_INTERVAL + self.getRandom().nextInt(DUNG_INTERVAL_RANGE);
            return;
        }

        aliveAndWell$dungTimer--;
        if (aliveAndWell$dungTimer > 0) return;

        ItemEntity dung = new ItemEntity(self.level(),
                self.getX(), self.getY() + 0.2, self.getZ(),
                new ItemStack(ItemInit.DUNG));
        // Each horizontal speed lies in [-0.1, 0.1), with a fixed upward speed of 0.1.
        dung.setDeltaMovement(
                (self.getRandom().nextDouble() - 0.5) * 0.2,
                0.1,
                (self.getRandom().nextDouble() - 0.5) * 0.2
        );
        // Applies the default pickup delay, so the dropped item is not collected at once.
        dung.setDefaultPickUpDelay();
        self.level().addFreshEntity(dung);

        aliveAndWell$dungTimer = DUNG_MIN_INTERVAL + self.getRandom().nextInt(DUNG_INTERVAL_RANGE);
    }
}
