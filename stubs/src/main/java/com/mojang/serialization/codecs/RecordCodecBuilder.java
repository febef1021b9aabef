// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final BiConsumer<O, Map<String, Object>> encoder;
    private final Function<Map<?, ?>, F> decoder;

    public RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<?, ?>, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public void encodeInto(O value, Map<String, Object> out) {
        encoder.accept(value, out);
    }

    public F decodeFrom(Map<?, ?> in) {
        return decoder.apply(in);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return Codec.of("record", value -> {
            Map<String, Object> out = new LinkedHashMap<>();
            record.encodeInto(value, out);
            return out;
        }, data -> {
            if (!(data instanceof Map<?, ?> map)) throw new IllegalArgumentException("Not a map: " + data);
            return record.decodeFrom(map);
        });
    }

    public static final class Instance<O> {
        /**
         * Only a four-field group exists here; DataFixerUpper's Instance offers group for many
         * other field counts.
         */
        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                     RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }
    }
}
