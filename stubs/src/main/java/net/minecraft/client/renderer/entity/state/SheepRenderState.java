// Stand-in for Minecraft's SheepRenderState: adds the wool colour (ARGB) and shorn flag.
package net.minecraft.client.renderer.entity.state;

public class SheepRenderState extends LivingEntityRenderState {
    public int woolColor = 0xFFFFFFFF;
    public boolean isSheared;

    public int getWoolColor() {
        return woolColor;
    }
}
