// Stand-in for Minecraft's ParticleOptions: what Level.addParticle is asked to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
