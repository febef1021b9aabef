/*
 * Equips freshly spawned mobs with a full armor set and a sword from a ladder of material tiers,
 * where the tier is chosen by comparing the current day with configured stage days.
 * onFinalizeSpawn picks the tier through getTierIndex, rolls the configured chance, equips each
 * piece through equip, and always ends with markSpawnedEquipment, which tags held gear as
 * mob-spawned and sets its drop chance to zero. Converted or loaded mobs skip the roll and only
 * get the marking pass.
 */
package com.mitetra.aliveandwell.entity;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.registry.ItemInit;
import com.mitetra.aliveandwell.util.CustomTagUtil;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import java.util.List;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class MobEquipmentSupport {

    private MobEquipmentSupport() {
    }

    /**
     * One material level, four armor pieces plus a weapon; equipArmor fills head, chest, legs and
     * feet through equip, so each piece is tagged and gets a zero drop chance.
     */
    private record EquipmentTier(Item helmet, Item chestplate, Item leggings, Item boots, Item weapon) {
        private void equipArmor(Mob mob) {
            equip(mob, EquipmentSlot.HEAD, helmet);
            equip(mob, EquipmentSlot.CHEST, chestplate);
            equip(mob, EquipmentSlot.LEGS, leggings);
            equip(mob, EquipmentSlot.FEET, boots);
        }
    }

    /**
     * Ordered weakest to strongest, and the index from getTierIndex selects from it, so configured
     * stage day i maps to entry i. A new list is built on every call.
     */
    private static List<EquipmentTier> tiers() {
        return List.of(
                new EquipmentTier(
                        Items.LEATHER_HELMET,
                        Items.LEATHER_CHESTPLATE,
                        Items.LEATHER_LEGGINGS,
                        Items.LEATHER_BOOTS,
                        Items.WOODEN_SWORD
                ),
                new EquipmentTier(
                        Items.COPPER_HELMET,
                        Items.COPPER_CHESTPLATE,
                        Items.COPPER_LEGGINGS,
                        Items.COPPER_BOOTS,
                        Items.COPPER_SWORD
                ),
                new EquipmentTier(
                        Items.IRON_HELMET,
                        Items.IRON_CHESTPLATE,
                        Items.IRON_LEGGINGS,
                        Items.IRON_BOOTS,
                        Items.IRON_SWORD
                ),
                new EquipmentTier(
                        ItemInit.WUJIN_HELMET,
                        ItemInit.WUJIN_CHESTPLATE,
                        ItemInit.WUJIN_LEGGINGS,
                        ItemInit.WUJIN_BOOTS,
                        ItemInit.WUJIN_SWORD
                ),
                new EquipmentTier(
                        Items.DIAMOND_HELMET,
                        Items.DIAMOND_CHESTPLATE,
                        Items.DIAMOND_LEGGINGS,
                        Items.DIAMOND_BOOTS,
                        Items.DIAMOND_SWORD
                ),
                new EquipmentTier(
                        ItemInit.MITHRIL_HELMET,
                        ItemInit.MITHRIL_CHESTPLATE,
                        ItemInit.MITHRIL_LEGGINGS,
                        ItemInit.MITHRIL_BOOTS,
                        ItemInit.MITHRIL_SWORD
                ),
                new EquipmentTier(
                        ItemInit.ADAMANTIUM_HELMET,
                        ItemInit.ADAMANTIUM_CHESTPLATE,
                        ItemInit.ADAMANTIUM_LEGGINGS,
                        ItemInit.ADAMANTIUM_BOOTS,
                        ItemInit.ADAMANTIUM_SWORD
                )
        );
    }

    public static void onFinalizeSpawn(
            Mob mob,
            EntitySpawnReason spawnReason
    ) {
        // Converted or reloaded mobs keep what they already wear: no loot pickup change, no roll,
        // only the marking pass.
        if (spawnReason == EntitySpawnReason.CONVERSION
                || spawnReason == EntitySpawnReason.LOAD) {
            markSpawnedEquipment(mob);
            return;
        }

        mob.setCanPickUpLoot(true);

        int tierIndex = getTierIndex(AliveAndWellMain.day);

        // A tier index of -1 means no stage day has been reached, so nothing is equipped. With a
        // chance of 0.25, a roll of 0.3 skips equipping; chances at or above 1 always equip, at or
        // below 0 never.
        if (tierIndex >= 0
                && mob.getRandom().nextFloat() < (float) CommonConfig.mobEquipmentChance) {
            EquipmentTier tier = tiers().get(tierIndex);

            tier.equipArmor(mob);

            // Skeletons get armor only; their main hand is left as it is.
            if (!(mob instanceof AbstractSkeleton)) {
                equip(mob, EquipmentSlot.MAINHAND, tier.weapon());
            }
        }

        // Also catches items already sitting in armor or hand slots that equip did not place.
        markSpawnedEquipment(mob);
    }

    /**
     * Only armor slots and both hands are checked; other slot types, empty slots and gear a player
     * dropped are left untouched.
     */
    public static void markSpawnedEquipment(Mob mob) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!slot.isArmor()
                    && slot != EquipmentSlot.MAINHAND
                    && slot != EquipmentSlot.OFFHAND) {
                continue;
            }

            ItemStack stack = mob.getItemBySlot(slot);

            if (!stack.isEmpty()
                    && !CustomTagUtil.hasItemTag(stack, CustomTagUtil.PLAYER_DROPPED_EQUIPMENT)) {
                CustomTagUtil.addItemTag(
                        stack,
                        CustomTagUtil.MOB_SPAWNED_EQUIPMENT
                );

                // A zero drop chance keeps tagged gear from dropping when the mob dies.
                mob.setDropChance(slot, 0.0F);
            }
        }
    }

    /**
     * Returns the last index whose configured day the current day has reached, or -1 if none,
     * scanning only up to the shorter of the config list and the tier list. Example: stage days
     * [0, 10, 20] and day 15 give 1, the copper tier. Since every match overwrites result,
     * unsorted stage days yield the last matching index, not the one with the largest day.
     */
    private static int getTierIndex(int day) {
        List<Integer> days = CommonConfig.mobEquipmentStageDays;
        int result = -1;

        for (int i = 0;
             i < days.size()
                     && i < tiers().size();
             i++) {
            if (day >= days.get(i)) {
                result = i;
            }
        }

        return result;
    }

    /**
     * Builds a fresh one-item stack and tags it before placing it, replacing anything already in
     * the slot, then zeroes that slot's drop chance.
     */
    private static void equip(
            Mob mob,
            EquipmentSlot slot,
            Item item
    ) {
        ItemStack stack = new ItemStack(item);

        CustomTagUtil.addItemTag(
                stack,
                CustomTagUtil.MOB_SPAWNED_EQUIPMENT
        );

        mob.setItemSlot(slot, stack);
        mob.setDropChance(slot, 0.0F);
    }
}
