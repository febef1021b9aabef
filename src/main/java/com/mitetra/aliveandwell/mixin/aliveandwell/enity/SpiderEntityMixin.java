/*
 * Adds a target goal to spiders so they seek out and attack nearby chickens; the goal is
 * registered when the spider sets up its goals.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.enity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Spider.class)
public abstract class SpiderEntityMixin extends Monster {

    /**
     * Present only so the mixin can extend Monster and reach the inherited targetSelector; it is
     * never run as a real constructor.
     */
    protected SpiderEntityMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injected at the head, so the goal is added before the vanilla target goals. Priority 3 ranks
     * it against them, with lower numbers running first, and true requires line of sight.
     */
    @Inject(at = @At("HEAD"),
            method = "registerGoals")
    private void aliveandwell$addChickenTarget(CallbackInfo info) {
        // 蜘蛛会主动攻击附近的鸡
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Chicken.class, true));
    }

}
