// Stand-in for Minecraft's DataProvider: one data generator step that writes files under the pack output.
package net.minecraft.data;

public interface DataProvider {
    void run();

    String getName();
}
