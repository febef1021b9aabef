// Stand-in for Minecraft's ItemEnchantments: the enchantments on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new LinkedHashMap<>());
    /**
     * Keeps insertion order through a LinkedHashMap, whereas Minecraft's hash-based map promises
     * no iteration order.
     */
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(levels);
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() { return levels.entrySet(); }

    public int size() { return levels.size(); }

    public boolean isEmpty() { return levels.isEmpty(); }

    @Override
    public boolean equals(Object o) { return o instanceof ItemEnchantments e && levels.equals(e.levels); }

    @Override
    public int hashCode() { return levels.hashCode(); }

    @Override
    public String toString() { return "ItemEnchantments" + levels; }

    public static final class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();

        public Mutable(ItemEnchantments from) {
            levels.putAll(from.levels);
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            return levels.getOrDefault(enchantment, 0);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > getLevel(enchantment)) set(enchantment, level);
        }

        public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }

        public ItemEnchantments toImmutable() {
            return levels.isEmpty() ? EMPTY : new ItemEnchantments(new LinkedHashMap<>(levels));
        }
    }
}
