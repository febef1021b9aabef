// Stand-in for Minecraft's Stat: one counted statistic.
package net.minecraft.stats;

public final class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public T getValue() { return value; }

    @Override
    public String toString() { return "Stat{" + type.getName() + ":" + value + "}"; }
}
