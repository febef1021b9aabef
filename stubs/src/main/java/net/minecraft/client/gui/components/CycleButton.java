// Stand-in for Minecraft's CycleButton: cycles through values.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final BiConsumer<CycleButton<T>, T> onValueChange;
    private int index;

    public CycleButton(int x, int y, int width, int height, Component caption, List<T> values, T initial,
                       Function<T, Component> valueText, BiConsumer<CycleButton<T>, T> onValueChange) {
        super(x, y, width, height, caption);
        this.caption = caption;
        this.values = List.copyOf(values);
        this.valueText = valueText;
        this.onValueChange = onValueChange;
        setValue(initial);
    }

    public static CycleButton<Boolean> onOff(int x, int y, int width, int height, Component caption, boolean initial,
                                             BiConsumer<CycleButton<Boolean>, Boolean> onValueChange) {
        return new CycleButton<>(x, y, width, height, caption, List.of(true, false), initial,
                on -> Component.translatable(on ? "options.on" : "options.off"), onValueChange);
    }

    public T getValue() {
        return values.get(index);
    }

    public void setValue(T value) {
        int i = values.indexOf(value);
        if (i < 0) throw new IllegalArgumentException("not a value of this button: " + value);
        index = i;
        setMessage(caption.copy().append(Component.literal(": ")).append(valueText.apply(value)));
    }

    @Override
    protected void onPress() {
        // The value always steps forward and wraps, whereas the game's button steps backward while
        // shift is held.
        setValue(values.get((index + 1) % values.size()));
        onValueChange.accept(this, getValue());
    }
}
