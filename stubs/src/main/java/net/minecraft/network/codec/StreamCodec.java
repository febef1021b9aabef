// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

/**
 * Holds only a descriptive name and cannot encode or decode, unlike Minecraft's StreamCodec.
 */
public final class StreamCodec<B, V> {
    private final String format;

    StreamCodec(String format) {
        this.format = format;
    }

    public <U> StreamCodec<B, U> apply(CodecOperation<B, V, U> operation) {
        return operation.apply(this);
    }

    @Override
    public String toString() { return format; }

    @FunctionalInterface
    public interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }
}
