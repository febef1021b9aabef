// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        if (format == ChatFormatting.RESET) {
            style.clear();
        } else {
            if (format.isColor()) style.removeIf(ChatFormatting::isColor);
            style.add(format);
        }
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) withStyle(f);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : Translations.format(key, args));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public MutableComponent copy() {
        // Siblings are copied one by one here, whereas Minecraft's copy puts the same sibling
        // objects into a new list.
        MutableComponent c = new MutableComponent(text, key, args.clone());
        for (Component s : siblings) c.siblings.add(s.copy());
        c.style.addAll(style);
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
            && Arrays.equals(args, m.args) && siblings.equals(m.siblings) && style.equals(m.style);
    }

    @Override
    public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), siblings, style); }

    @Override
    public String toString() {
        String contents = key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return "{" + contents + ", siblings=" + siblings + ", style=" + style + "}";
    }
}
