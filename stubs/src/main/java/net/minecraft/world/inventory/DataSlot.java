// Stand-in for Minecraft's DataSlot: one int a menu keeps in sync with its screen.
package net.minecraft.world.inventory;

/**
 * Keeps no previous value or change check, unlike Minecraft's DataSlot.
 */
public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);

    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;

            @Override
            public int get() { return value; }

            @Override
            public void set(int value) { this.value = value; }
        };
    }

    public static DataSlot shared(int[] values, int index) {
        return new DataSlot() {
            @Override
            public int get() { return values[index]; }

            @Override
            public void set(int value) { values[index] = value; }
        };
    }
}
