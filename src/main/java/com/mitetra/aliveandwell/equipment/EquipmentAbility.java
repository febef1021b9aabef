/*
 * Lists the abilities equipment can gain, each bound to one category, a chat colour, a tier number
 * and a maximum level, which is five for every constant. byCategory filters the constants into the
 * pool that EquipmentLogic draws from at random, and displayName builds the coloured name shown in
 * the chat message announcing a gain.
 */
package com.mitetra.aliveandwell.equipment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public enum EquipmentAbility {
    FROST(EquipmentCategory.WEAPON, ChatFormatting.AQUA, 1, 5),
    INNATE(EquipmentCategory.WEAPON, ChatFormatting.DARK_RED, 2, 5),
    CRITICAL_POINT(EquipmentCategory.WEAPON, ChatFormatting.DARK_GRAY, 3, 5),
    ILLUMINATION(EquipmentCategory.WEAPON, ChatFormatting.YELLOW, 2, 5),
    BLOODTHIRST(EquipmentCategory.WEAPON, ChatFormatting.DARK_PURPLE, 3, 5),

    PROTECT(EquipmentCategory.ARMOR, ChatFormatting.GREEN, 2, 5),
    FIRM(EquipmentCategory.ARMOR, ChatFormatting.BLUE, 2, 5),
    TOXIC(EquipmentCategory.ARMOR, ChatFormatting.DARK_GREEN, 2, 5),
    BEASTIAL(EquipmentCategory.ARMOR, ChatFormatting.DARK_RED, 2, 5),
    HARDENED(EquipmentCategory.ARMOR, ChatFormatting.GRAY, 3, 5),

    HASTE(EquipmentCategory.TOOL, ChatFormatting.GOLD, 1, 5),
    FORTUNE(EquipmentCategory.TOOL, ChatFormatting.GREEN, 2, 5),
    INSIGHT(EquipmentCategory.TOOL, ChatFormatting.AQUA, 2, 5);

    private final EquipmentCategory category;
    private final ChatFormatting color;
    private final int tier;
    private final int maxLevel;

    EquipmentAbility(EquipmentCategory category, ChatFormatting color, int tier, int maxLevel) {
        this.category = category;
        this.color = color;
        this.tier = tier;
        this.maxLevel = maxLevel;
    }

    /**
     * Returns a new list in declaration order: five entries for WEAPON, five for ARMOR, three for
     * TOOL, and an empty list for null.
     */
    public static List<EquipmentAbility> byCategory(EquipmentCategory category) {
        List<EquipmentAbility> list = new ArrayList<>();
        for (EquipmentAbility ability : values()) {
            if (ability.category == category) list.add(ability);
        }
        return list;
    }

    /**
     * Joins a translation key built from the constant name, such as
     * aliveandwell.equipment.ability.FROST, with a Roman numeral. Levels 1 to 4 map directly, and
     * any other value, including 0 or 6, shows as Ⅴ. The colour is applied to the whole result.
     */
    public Component displayName(int level) {
        String roman = switch (level) {
            case 1 -> "Ⅰ";
            case 2 -> "Ⅱ";
            case 3 -> "Ⅲ";
            case 4 -> "Ⅳ";
            default -> "Ⅴ";
        };
        return Component.translatable("aliveandwell.equipment.ability." + name())
                .append(Component.literal(" " + roman))
                .withStyle(color);
    }

    public EquipmentCategory category() {
        return category;
    }

    public ChatFormatting color() {
        return color;
    }

    public int tier() {
        return tier;
    }

    public int maxLevel() {
        return maxLevel;
    }
}
