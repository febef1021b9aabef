// Stand-in for Minecraft's RandomSource: seedable randomness.
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public interface RandomSource {
    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();

    static RandomSource create() {
        return Seeds.next();
    }

    static RandomSource create(long seed) {
        return new JavaRandomSource(seed);
    }

    /**
     * Minecraft's RandomSource has no such hook. Here it makes each later create() call
     * deterministic by seeding from successive counter values.
     */
    static void setDefaultSeed(long seed) {
        Seeds.fixed = new AtomicLong(seed);
    }

    static void clearDefaultSeed() {
        Seeds.fixed = null;
    }

    final class Seeds {
        private static volatile AtomicLong fixed;

        private Seeds() {
        }

        private static RandomSource next() {
            AtomicLong f = fixed;
            return new JavaRandomSource(f == null ? new Random().nextLong() : f.getAndIncrement() * 0x9E3779B97F4A7C15L);
        }
    }

    final class JavaRandomSource implements RandomSource {
        private final Random random;

        public JavaRandomSource(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public int nextInt() { return random.nextInt(); }

        @Override
        public int nextInt(int bound) { return random.nextInt(bound); }

        @Override
        public float nextFloat() { return random.nextFloat(); }

        @Override
        public double nextDouble() { return random.nextDouble(); }

        @Override
        public boolean nextBoolean() { return random.nextBoolean(); }

        @Override
        public double nextGaussian() { return random.nextGaussian(); }
    }
}
