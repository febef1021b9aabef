// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    private Products() {
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                        RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        /**
         * The instance is ignored here; DataFixerUpper applies through it and returns an App.
         */
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, R> function) {
            return new RecordCodecBuilder<>((o, out) -> {
                t1.encodeInto(o, out);
                t2.encodeInto(o, out);
                t3.encodeInto(o, out);
                t4.encodeInto(o, out);
            }, in -> function.apply(t1.decodeFrom(in), t2.decodeFrom(in), t3.decodeFrom(in), t4.decodeFrom(in)));
        }
    }
}
