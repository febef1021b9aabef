// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> {
    private final S reusedState;

    public LivingEntityRenderer(Supplier<S> stateFactory) {
        this.reusedState = stateFactory.get();
    }

    public final S createRenderState(T entity, float partialTick) {
        S state = reusedState;
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.isBaby = entity.isBaby();
        state.isInvisible = entity.isInvisible();
    }

    protected int getModelTint(S state) {
        return 0xFFFFFFFF;
    }

    /**
     * Draws nothing, unlike Minecraft: returns the model tint, or 0 when the entity is invisible.
     */
    public int render(S state) {
        return state.isInvisible ? 0 : getModelTint(state);
    }
}
