// Stand-in for Minecraft's FluidState: a fluid type with an amount.
package net.minecraft.world.level.material;

import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    public FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid getType() { return type; }

    public int getAmount() { return amount; }

    public boolean isFalling() { return falling; }

    public boolean isEmpty() { return type.isEmpty(); }

    public boolean isSource() { return type instanceof FlowingFluid f && f.getSource() == f; }

    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.isInTag(tag, type); }

    public BlockState createLegacyBlock() { return type.createLegacyBlock(this); }

    /**
     * Each state here is a new object compared by value, whereas Minecraft shares one instance per
     * state and compares states by identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState s && s.type == type && s.amount == amount && s.falling == falling;
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, falling); }

    @Override
    public String toString() { return "FluidState{" + BuiltInRegistries.FLUID.getKey(type) + ", amount=" + amount + (falling ? ", falling" : "") + "}"; }
}
