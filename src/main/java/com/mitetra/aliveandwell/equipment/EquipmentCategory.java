/*
 * Classifies an item stack as tool, weapon or armor, returning null for null, empty or unmatched
 * stacks, which EquipmentLogic treats as having no ability pool.
 */
package com.mitetra.aliveandwell.equipment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

public enum EquipmentCategory {
    WEAPON,
    ARMOR,
    TOOL;

    public static EquipmentCategory of(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        // Tool tags are checked first, so an item in both a tool tag and a weapon tag counts as a
        // tool; axes count as weapons here.
        if (stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES)) {
            return TOOL;
        }
        if (stack.is(ItemTags.SWORDS)
                || stack.is(ItemTags.AXES)) {
            return WEAPON;
        }
        // Remaining items count as armor only when their equippable slot is a humanoid armor slot;
        // hand slots and other slot types give null.
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable != null && equippable.slot() != null) {
            EquipmentSlot.Type type = equippable.slot().getType();
            if (type == EquipmentSlot.Type.HUMANOID_ARMOR) {
                return ARMOR;
            }
        }
        return null;
    }
}
