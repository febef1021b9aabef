// Stand-in for Minecraft's ZombifiedPiglin: a Zombie kind of the nether.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addMeleeGoals(double speed) {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, speed, false));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Unlike Minecraft, this starts from Monster, not Zombie, so it lacks the zombie follow
        // range and armor.
        return Monster.createMonsterAttributes().add(Attributes.ATTACK_DAMAGE, 5.0).add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.SPAWN_REINFORCEMENTS_CHANCE);
    }
}
