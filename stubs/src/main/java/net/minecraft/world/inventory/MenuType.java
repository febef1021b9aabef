// Stand-in for Minecraft's MenuType: names the kind of a container menu.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<AnvilMenu> ANVIL = new MenuType<>("anvil");
    public static final MenuType<EnchantmentMenu> ENCHANTMENT = new MenuType<>("enchantment");

    private final String name;

    private MenuType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "minecraft:" + name; }
}
