// Stand-in for Minecraft's LivingEntityRenderer: extracts a render state from an entity and "draws" it with a model tint.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> {
    private final Supplier<S> stateFactory;

    public LivingEntityRenderer(Supplier<S> stateFactory) {
        this.stateFactory = stateFactory;
    }

    public S createRenderState() {
        return stateFactory.get();
    }

    /** A fresh state filled from the entity for this frame. */
    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.isBaby = entity.isBaby();
        state.isInvisible = entity.isInvisible();
    }

    /** The colour (ARGB) the model is multiplied by; white (no tint) unless something changes it. */
    protected int getModelTint(S state) {
        return 0xFFFFFFFF;
    }

    /** Stand-in for drawing: returns the tint the model would be drawn with, or 0 when the entity is invisible. */
    public int render(S state) {
        return state.isInvisible ? 0 : getModelTint(state);
    }
}
