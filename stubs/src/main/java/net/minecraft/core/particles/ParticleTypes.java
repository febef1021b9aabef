// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod shows.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");

    private ParticleTypes() {
    }
}
