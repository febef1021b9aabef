/*
 * Levels up items through experience stored in a data component, up to level 25, with a threshold
 * that grows by a factor of 1.3 per level. Each level gained adds one token, draws a random
 * ability from the item's category and sends the player chat messages. All changes build up in a
 * local record that is written back to the stack once, at the end of addExperience.
 */
package com.mitetra.aliveandwell.equipment;

import com.mitetra.aliveandwell.registry.ModComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EquipmentLogic {
    public static final int MAX_LEVEL = 25;
    public static final int LEVEL1_EXP = 300;
    public static final int ARMOR_LEVEL1_EXP = 100;
    public static final double EXP_MULTIPLIER = 1.3;

    private EquipmentLogic() {
    }

    public static EquipmentLevelData get(ItemStack stack) {
        EquipmentLevelData data = stack.get(ModComponents.EQUIPMENT_LEVEL);
        return data == null ? EquipmentLevelData.INITIAL : data;
    }

    /**
     * Threshold for leaving the given level: base 100 for armor, or 300 for anything else
     * including a null category, multiplied by 1.3 once per level above 1 and truncated. Example:
     * armor at level 3 gives 100 × 1.3 × 1.3 = 169; a weapon at level 2 gives 390.
     */
    public static int getMaxLevelExp(EquipmentCategory category, int level) {
        double value = category == EquipmentCategory.ARMOR
                ? ARMOR_LEVEL1_EXP
                : LEVEL1_EXP;
        for (int i = 1; i < level; i++) {
            value *= EXP_MULTIPLIER;
        }
        return (int) value;
    }

    public static void addExperience(Player player, ItemStack stack, int amount) {
        if (amount <= 0) return;
        EquipmentLevelData data = get(stack);
        if (data.level() >= MAX_LEVEL) {
            return;
        }

        EquipmentCategory category = EquipmentCategory.of(stack);
        // Experience keeps its running total and is not reduced on level-up, so each threshold is
        // compared with the full total. Example: a sword at level 1 with 250 gaining 200 reaches
        // 450, passes 300 and 390 but not 507, and ends at level 3.
        int totalExperience = data.experience() + amount;
        data = data.withExperience(totalExperience);
        int level = data.level();
        while (level < MAX_LEVEL
                && totalExperience >= getMaxLevelExp(category, level)) {
            level++;
            data = data.withLevel(level)
                    .withTokens(data.tokens() + 1);
            data = grantRandomAbility(player, stack, data);
            // The number shown is level - 1, the level held before this step.
            Component message = stack.getDisplayName()
                    .copy()
                    .withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(" "))
                    .append(Component.translatable("aliveandwell.equipment.levelup"))
                    .append(Component.literal(" " + (level - 1) + " ").withStyle(ChatFormatting.GOLD))
                    .append(Component.translatable("aliveandwell.equipment.level_word"))
                    .withStyle(ChatFormatting.GRAY);
            player.sendSystemMessage(message);
        }
        // Written only here; the early returns leave the stack untouched.
        stack.set(ModComponents.EQUIPMENT_LEVEL, data);
    }

    /**
     * Makes up to 24 random draws from the category pool; the first ability below its maximum is
     * raised by one, or set to 1 if absent, and announced. If every draw hits a maxed ability, or
     * the item has no category, the data comes back unchanged.
     */
    private static EquipmentLevelData grantRandomAbility(Player player, ItemStack stack, EquipmentLevelData data) {
        EquipmentCategory category = EquipmentCategory.of(stack);
        if (category == null) {
            return data;
        }
        List<EquipmentAbility> pool = EquipmentAbility.byCategory(category);
        for (int tries = 0; tries < 24; tries++) {
            EquipmentAbility ability = pool.get(player.getRandom().nextInt(pool.size()));
            int current = data.abilityLevel(ability.name());
            if (current <= 0) {
                data = data.setAbility(ability.name(), 1);
                announceAbility(player, stack, ability, 1);
                return data;
            }
            if (current < ability.maxLevel()) {
                data = data.setAbility(ability.name(), current + 1);
                announceAbility(player, stack, ability, current + 1);
                return data;
            }
        }
        return data;
    }

    /**
     * Sends a message made of the translated prefix, the item name in gold and the ability's
     * coloured name and numeral.
     */
    private static void announceAbility(Player player, ItemStack stack, EquipmentAbility ability, int level) {
        Component message = Component.translatable("aliveandwell.equipment.gain_ability")
                .append(stack.getDisplayName().copy().withStyle(ChatFormatting.GOLD))
                .append(Component.literal(" "))
                .append(ability.displayName(level))
                .withStyle(ChatFormatting.LIGHT_PURPLE);
        player.sendSystemMessage(message);
    }
}
