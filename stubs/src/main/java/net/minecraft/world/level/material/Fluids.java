// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid WATER = new FlowingFluid(5, () -> Blocks.WATER, () -> Items.WATER_BUCKET, () -> SoundEvents.BUCKET_FILL);
    public static final Fluid FLOWING_WATER = register("flowing_water", WATER.getFlowing());
    /**
     * Lava's tick delay is fixed at 30 here, while Minecraft's lava ticks faster in the nether.
     */
    public static final FlowingFluid LAVA = new FlowingFluid(30, () -> Blocks.LAVA, () -> Items.LAVA_BUCKET, () -> SoundEvents.BUCKET_FILL_LAVA);
    public static final Fluid FLOWING_LAVA = register("flowing_lava", LAVA.getFlowing());

    static {
        register("water", WATER);
        register("lava", LAVA);
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid);
    }
}
