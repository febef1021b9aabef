// Stand-in for Minecraft's Animal: a passive mob with an age.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Animal extends Mob {
    public static final int BABY_START_AGE = -24000;
    private int age;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAnimalAttributes(double maxHealth) {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, maxHealth).add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    public boolean isBaby() { return age < 0; }

    public void setBaby(boolean baby) { this.age = baby ? BABY_START_AGE : 0; }

    @Override
    public void aiStep() {
        // Age only rises toward 0 here. Minecraft also counts a positive age back down to 0.
        if (isAlive() && age < 0) age++;
        super.aiStep();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("Age", age);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        age = input.getIntOr("Age", 0);
    }
}
