// Stand-in for Minecraft's LootContext: the level, random source and named values.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public final class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    private final Map<LootContextParam<?>, Object> params;

    private LootContext(ServerLevel level, RandomSource random, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.random = random;
        this.params = params;
    }

    public ServerLevel getLevel() { return level; }

    public RandomSource getRandom() { return random; }

    @SuppressWarnings("unchecked")
    public <T> T getOptional(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public static final class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private RandomSource random;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public Builder withRandom(RandomSource random) {
            this.random = random;
            return this;
        }

        /**
         * A null level is allowed, and then a fresh random source is used; Minecraft's builder is
         * made from LootParams and draws on their level.
         */
        public LootContext create() {
            RandomSource source = random != null ? random : level != null ? level.getRandom() : RandomSource.create();
            return new LootContext(level, source, new HashMap<>(params));
        }
    }
}
