// Stand-in for DataFixerUpper's MapCodec: one named field of a record codec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
    }

    /**
     * Writes the field even when it equals the default; DataFixerUpper's optionalFieldOf leaves
     * default values out.
     */
    public void encodeInto(A value, Map<String, Object> out) {
        out.put(name, codec.encodeJava(value));
    }

    public A decodeFrom(Map<?, ?> in) {
        if (!in.containsKey(name)) return defaultValue;
        try {
            return codec.decodeJava(in.get(name));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field '" + name + "': " + e.getMessage(), e);
        }
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>((o, out) -> encodeInto(getter.apply(o), out), this::decodeFrom);
    }
}
