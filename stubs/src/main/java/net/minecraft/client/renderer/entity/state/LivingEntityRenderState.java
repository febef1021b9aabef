// Stand-in for Minecraft's LivingEntityRenderState: the per-frame snapshot of a living entity a renderer draws from.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float ageInTicks;
    public boolean isBaby;
    public boolean isInvisible;
}
