// Stand-in for Minecraft's DataProvider: one data generator step that writes files under the pack output.
package net.minecraft.data;

public interface DataProvider {
    /** Writes this provider's files; IO failures surface as UncheckedIOException. */
    void run();

    String getName();
}
