/*
 * Stops a sheep from being sheared while its sick flag is set, by cancelling the shear method at
 * its start.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import com.mitetra.aliveandwell.util.SickAnimal;

import net.minecraft.world.entity.animal.sheep.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 病了的羊不能被剪羊毛
 */
@Mixin(Sheep.class)
public abstract class SickSheepShearMixin {

	/**
	 * Sheep is a LivingEntity, so the sick data mixin makes this instance a SickAnimal at runtime,
	 * even though this mixin class does not implement the interface itself.
	 */
	@Inject(method = "shear", at = @At("HEAD"), cancellable = true)
	private void onShear(CallbackInfo ci) {
		// 检查是否处于病了状态
		if (this instanceof SickAnimal sickAnimal && sickAnimal.aliveAndWell$isSick()) {
			// 取消剪羊毛，病了的羊不能被剪
			ci.cancel();
		}
	}
}
