// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import java.util.List;

/**
 * These codecs only carry names and never read or write bytes, unlike Minecraft's.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<Object, Integer> VAR_INT = new StreamCodec<>("var_int");
    public static final StreamCodec<Object, String> STRING_UTF8 = new StreamCodec<>("string_utf8");

    private ByteBufCodecs() {
    }

    public static <B, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>("list<" + codec + ">");
    }

    public static <T> StreamCodec<Object, T> fromCodec(Codec<T> codec) {
        return new StreamCodec<>("codec<" + codec + ">");
    }
}
