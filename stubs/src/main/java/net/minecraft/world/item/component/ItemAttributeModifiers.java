// Stand-in for Minecraft's ItemAttributeModifiers.
package net.minecraft.world.item.component;

/**
 * Five plain doubles, unlike Minecraft's list of attribute modifier entries.
 */
public record ItemAttributeModifiers(double attackDamage, double attackSpeed, double armor, double armorToughness,
                                     double knockbackResistance) {
    public static ItemAttributeModifiers weapon(double attackDamage, double attackSpeed) {
        return new ItemAttributeModifiers(attackDamage, attackSpeed, 0, 0, 0);
    }

    public static ItemAttributeModifiers armor(double armor, double toughness, double knockbackResistance) {
        return new ItemAttributeModifiers(0, 0, armor, toughness, knockbackResistance);
    }
}
