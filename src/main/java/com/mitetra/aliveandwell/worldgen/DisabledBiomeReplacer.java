/*
 * Wraps a BiomeResolver so that any lookup returning a biome disabled in CommonConfig is swapped
 * for a usable one. The wrapper first asks a search resolver for neighbouring cells in square
 * rings out to radius 8, then falls back to the first usable biome the BiomeSource can produce,
 * and finally to the disabled biome itself. A biome is usable when it is not null, not disabled
 * and not minecraft:the_void.
 */
package com.mitetra.aliveandwell.worldgen;

import com.mitetra.aliveandwell.util.config.CommonConfig;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;

public final class DisabledBiomeReplacer {
  private static final int NEARBY_SEARCH_RADIUS = 8;
  private static final String THE_VOID_ID = "minecraft:the_void";

  private DisabledBiomeReplacer() {}

  /**
   * Uses the delegate as its own search resolver.
   */
  public static BiomeResolver wrapIfEnabled(BiomeSource source, BiomeResolver delegate) {
    return wrapIfEnabled(source, delegate, delegate);
  }

  public static BiomeResolver wrapIfEnabled(
      BiomeSource source, BiomeResolver delegate, BiomeResolver searchResolver) {
    // With no disabled biomes, the delegate is returned unwrapped, so lookups cost nothing extra;
    // a null delegate is returned as null.
    if (CommonConfig.disabledBiomes.isEmpty() || delegate == null) {
      return delegate;
    }
    BiomeResolver safeSearchResolver = searchResolver != null ? searchResolver : delegate;
    return wrap(source, delegate, safeSearchResolver);
  }

  /**
   * Always wraps, even when no biomes are disabled, and reads the config on every lookup;
   * searchResolver must be non-null here.
   */
  public static BiomeResolver wrap(
      BiomeSource source, BiomeResolver delegate, BiomeResolver searchResolver) {
    return new BiomeResolver() {
      @Override
      public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        Holder<Biome> original = delegate.getNoiseBiome(x, y, z);
        if (!isDisabled(original)) {
          return original;
        }
        return replaceNearby(source, searchResolver, x, y, z, original);
      }
    };
  }

  // Searches square rings of growing radius around the position for a usable biome.
  private static Holder<Biome> replaceNearby(
      BiomeSource source, BiomeResolver searchResolver, int x, int y, int z, Holder<Biome> original) {
    // Ring r holds 8r cells, e.g. 8 at r=1 and 16 at r=2, so a failed search costs up to 17×17−1 =
    // 288 lookups at the same y.
    for (int radius = 1; radius <= NEARBY_SEARCH_RADIUS; radius++) {
      for (int dx = -radius; dx <= radius; dx++) {
        for (int dz = -radius; dz <= radius; dz++) {
          // Keeps only cells on the ring's edge, because inner cells were already checked at
          // smaller radii; the first cell tried at r=1 is (x−1, z−1).
          if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
            continue;
          }
          Holder<Biome> candidate = searchResolver.getNoiseBiome(x + dx, y, z + dz);
          if (isUsableReplacement(candidate)) {
            return candidate;
          }
        }
      }
    }

    Holder<Biome> fallback = findFallback(source);
    return fallback != null ? fallback : original;
  }

  /**
   * Returns null when there is no source; otherwise picks the first usable biome in the order
   * possibleBiomes() yields them.
   */
  private static Holder<Biome> findFallback(BiomeSource source) {
    if (source == null) {
      return null;
    }
    return source
        .possibleBiomes()
        .stream()
        .filter(DisabledBiomeReplacer::isUsableReplacement)
        .findFirst()
        .orElse(null);
  }

  private static boolean isUsableReplacement(Holder<Biome> biome) {
    return biome != null && !isDisabled(biome) && !isTheVoid(biome);
  }

  /**
   * Holders without a registry key are never treated as disabled.
   */
  private static boolean isDisabled(Holder<Biome> biome) {
    return biome != null
        && biome.unwrapKey()
            .map(ResourceKey::identifier)
            .map(CommonConfig::isDisabledBiome)
            .orElse(false);
  }

  /**
   * Matches by the identifier's string form, so only the exact id minecraft:the_void is excluded.
   */
  private static boolean isTheVoid(Holder<Biome> biome) {
    return biome != null
        && biome.unwrapKey()
            .map(ResourceKey::identifier)
            .map(id -> THE_VOID_ID.equals(id.toString()))
            .orElse(false);
  }
}
