// Stand-in for Minecraft's SoundType: the step/place/hit sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_STEP, SoundEvents.STONE_PLACE, SoundEvents.STONE_HIT);
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_STEP, SoundEvents.WOOD_PLACE, SoundEvents.WOOD_HIT);
    public static final SoundType GRAVEL = new SoundType(SoundEvents.GRAVEL_STEP, SoundEvents.GRAVEL_PLACE, SoundEvents.GRAVEL_HIT);
    public static final SoundType SAND = new SoundType(SoundEvents.SAND_STEP, SoundEvents.SAND_PLACE, SoundEvents.SAND_HIT);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_STEP, SoundEvents.GRASS_PLACE, SoundEvents.GRASS_HIT);
    public static final SoundType ANVIL = new SoundType(SoundEvents.ANVIL_STEP, SoundEvents.ANVIL_PLACE, SoundEvents.ANVIL_HIT);

    /**
     * Vanilla sound types also carry volume, pitch, break and fall sounds; this stub keeps only
     * step, place and hit.
     */
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;

    public SoundType(SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound) {
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
    }



    public SoundEvent getStepSound() { return stepSound; }

    public SoundEvent getPlaceSound() { return placeSound; }

    public SoundEvent getHitSound() { return hitSound; }
}
