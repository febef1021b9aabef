// Stand-in for Minecraft's Holder: a value, optionally bound to its registry key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

        @Override
        public boolean is(ResourceKey<T> key) { return false; }

        @Override
        public boolean is(TagKey<T> tag) { return false; }
    }

    final class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        public Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        @Override
        public T value() { return value; }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        @Override
        public boolean is(ResourceKey<T> other) { return key == other; }

        /**
         * Asks the owning registry on each call, where Minecraft checks the tags bound to the
         * holder when tags load; a null owner gives false.
         */
        @Override
        public boolean is(TagKey<T> tag) { return owner != null && owner.isInTag(tag, value); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
