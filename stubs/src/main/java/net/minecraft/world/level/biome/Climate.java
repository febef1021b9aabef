// Stand-in for Minecraft's Climate: only the Sampler handed to biome sources.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {
    }

    public record Sampler(long seed) {
    }
}
