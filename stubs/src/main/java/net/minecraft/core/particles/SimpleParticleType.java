// Stand-in for Minecraft's SimpleParticleType: a particle with no options, named by id.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
