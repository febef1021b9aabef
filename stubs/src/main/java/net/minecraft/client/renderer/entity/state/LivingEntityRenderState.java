// Stand-in for Minecraft's LivingEntityRenderState.
package net.minecraft.client.renderer.entity.state;

/**
 * Holds only three of Minecraft's render fields.
 */
public class LivingEntityRenderState {
    public float ageInTicks;
    public boolean isBaby;
    public boolean isInvisible;
}
