// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);

    boolean getBooleanOr(String key, boolean fallback);

    int getIntOr(String key, int fallback);

    Optional<Integer> getInt(String key);

    Optional<String> getString(String key);

    String getStringOr(String key, String fallback);

    double getDoubleOr(String key, double fallback);
}
