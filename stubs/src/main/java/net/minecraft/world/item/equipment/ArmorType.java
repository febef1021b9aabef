// Stand-in for Minecraft's ArmorType.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    HELMET(EquipmentSlot.HEAD, 11, "helmet"),
    CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
    LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
    /**
     * No BODY constant, unlike Minecraft, which has one for animal body armor.
     */
    BOOTS(EquipmentSlot.FEET, 13, "boots");

    private final EquipmentSlot slot;
    private final int unitDurability;
    private final String name;

    ArmorType(EquipmentSlot slot, int unitDurability, String name) {
        this.slot = slot;
        this.unitDurability = unitDurability;
        this.name = name;
    }

    public EquipmentSlot getSlot() { return slot; }

    public int getDurability(int baseDurability) { return unitDurability * baseDurability; }

    public String getName() { return name; }
}
