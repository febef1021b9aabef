// Stand-in for DataFixerUpper's Codec: encodes a value to plain Java data.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface Codec<A> {
    Codec<Integer> INT = of("int", v -> v, data -> {
        // Rejects fractional numbers such as 1.5, whereas DataFixerUpper's INT codec reads any
        // number and truncates it.
        if (data instanceof Number n && n.doubleValue() == n.intValue()) return n.intValue();
        throw new IllegalArgumentException("Not an int: " + data);
    });
    Codec<String> STRING = of("string", v -> v, data -> {
        if (data instanceof String s) return s;
        throw new IllegalArgumentException("Not a string: " + data);
    });
    Codec<Boolean> BOOL = of("bool", v -> v, data -> {
        if (data instanceof Boolean b) return b;
        throw new IllegalArgumentException("Not a boolean: " + data);
    });

    /**
     * DataFixerUpper codecs work through DynamicOps and report failure as a DataResult; this stub
     * throws IllegalArgumentException instead.
     */
    Object encodeJava(A value);

    A decodeJava(Object data);

    static <A> Codec<A> of(String name, java.util.function.Function<A, Object> encoder, java.util.function.Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encodeJava(A value) {
                if (value == null) throw new IllegalArgumentException("Cannot encode null as " + name);
                return encoder.apply(value);
            }

            @Override
            public A decodeJava(Object data) {
                if (data == null) throw new IllegalArgumentException("Missing " + name);
                return decoder.apply(data);
            }

            @Override
            public String toString() { return name; }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return of("list<" + this + ">", list -> {
            List<Object> out = new ArrayList<>(list.size());
            for (A a : list) out.add(element.encodeJava(a));
            return out;
        }, data -> {
            if (!(data instanceof List<?> raw)) throw new IllegalArgumentException("Not a list: " + data);
            List<A> out = new ArrayList<>(raw.size());
            for (Object o : raw) out.add(element.decodeJava(o));
            return Collections.unmodifiableList(out);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of("map<" + keyCodec + "," + valueCodec + ">", map -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<K, V> e : map.entrySet()) {
                if (!(keyCodec.encodeJava(e.getKey()) instanceof String key)) {
                    throw new IllegalArgumentException("Map key does not encode to a string: " + e.getKey());
                }
                out.put(key, valueCodec.encodeJava(e.getValue()));
            }
            return out;
        }, data -> {
            if (!(data instanceof Map<?, ?> raw)) throw new IllegalArgumentException("Not a map: " + data);
            Map<K, V> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : raw.entrySet()) out.put(keyCodec.decodeJava(e.getKey()), valueCodec.decodeJava(e.getValue()));
            return Collections.unmodifiableMap(out);
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
