// Stand-in for Minecraft's ParticleOptions: what Level.addParticle is asked to show (no rendering here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
