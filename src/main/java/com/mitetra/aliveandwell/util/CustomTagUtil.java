/*
 * Reads and writes string tags on item stacks and entities. Item tags live in the
 * ModComponents.CUSTOM_TAGS component as an immutable list, which these methods replace or remove
 * rather than edit in place. Entity tags are delegated to entities that implement CustomTagHolder.
 * The string constants name tags that callers pass in, while FRAGILE_EQUIPMENT is an ordinary item
 * registry tag read by isFragileEquipment.
 */
package com.mitetra.aliveandwell.util;

import com.mitetra.aliveandwell.entity.CustomTagHolder;
import com.mitetra.aliveandwell.registry.ModComponents;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CustomTagUtil {
    /**
     * Namespaced tag strings stored in the custom tag lists. Matching is exact, so a string that
     * differs in case or spacing is a different tag.
     */
    public static final String MOB_SPAWNED_EQUIPMENT = "aliveandwell:mob_spawned_equipment";
    public static final String PLAYER_DROPPED_EQUIPMENT = "aliveandwell:player_dropped_equipment";
    public static final String PLAYER_EQUIPPED_MOB = "aliveandwell:player_equipped_mob";
    public static final String DEATH_LIMIT_SPECTATOR = "aliveandwell:death_limit_spectator";
    public static final TagKey<Item> FRAGILE_EQUIPMENT = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("aliveandwell", "fragile_equipment")
    );

    private CustomTagUtil() {
    }

    /**
     * A null or empty stack, a null tag, or a stack without the component gives false.
     */
    public static boolean hasItemTag(ItemStack stack, String tag) {
        if (stack == null || stack.isEmpty() || tag == null) {
            return false;
        }

        List<String> tags = stack.get(ModComponents.CUSTOM_TAGS);
        return tags != null && tags.contains(tag);
    }

    /**
     * Copies the old list into a mutable one and writes back an immutable copy only when the tag
     * is new. A tag is therefore never stored twice, and adding an existing tag leaves the stack
     * untouched; blank tags are rejected.
     */
    public static void addItemTag(ItemStack stack, String tag) {
        if (stack == null || stack.isEmpty() || tag == null || tag.isBlank()) {
            return;
        }

        List<String> tags = new ArrayList<>();
        List<String> oldTags = stack.get(ModComponents.CUSTOM_TAGS);
        if (oldTags != null) {
            tags.addAll(oldTags);
        }

        if (!tags.contains(tag)) {
            tags.add(tag);
            stack.set(ModComponents.CUSTOM_TAGS, List.copyOf(tags));
        }
    }

    /**
     * Example: removing "a" from ["a"] deletes the component instead of storing an empty list, so
     * a stack whose tags have all been removed looks like one that never had any.
     */
    public static void removeItemTag(ItemStack stack, String tag) {
        if (stack == null || stack.isEmpty() || tag == null) {
            return;
        }

        List<String> oldTags = stack.get(ModComponents.CUSTOM_TAGS);
        if (oldTags == null || !oldTags.contains(tag)) {
            return;
        }

        List<String> tags = new ArrayList<>(oldTags);
        tags.remove(tag);
        if (tags.isEmpty()) {
            stack.remove(ModComponents.CUSTOM_TAGS);
        } else {
            stack.set(ModComponents.CUSTOM_TAGS, List.copyOf(tags));
        }
    }

    /**
     * Entities that do not implement CustomTagHolder have no custom tags: this check gives false,
     * and the add and remove calls below do nothing for them.
     */
    public static boolean hasEntityTag(Entity entity, String tag) {
        return entity instanceof CustomTagHolder holder && holder.aliveandwell$hasCustomTag(tag);
    }

    public static void addEntityTag(Entity entity, String tag) {
        if (entity instanceof CustomTagHolder holder) {
            holder.aliveandwell$addCustomTag(tag);
        }
    }

    public static void removeEntityTag(Entity entity, String tag) {
        if (entity instanceof CustomTagHolder holder) {
            holder.aliveandwell$removeCustomTag(tag);
        }
    }

    public static boolean isFragileEquipment(ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.is(FRAGILE_EQUIPMENT);
    }

    // 带工具或可穿戴组件的物品视为装备
    public static boolean isEquipmentItem(ItemStack stack) {
        // Example: a stack with the equippable component but no tool component still counts, since
        // either component is enough.
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        return stack.has(DataComponents.TOOL) || stack.has(DataComponents.EQUIPPABLE);
    }

    /**
     * Returns a new HashSet, so the caller can change it without touching the entity's own tags.
     * An entity that is not a holder gives an empty set.
     */
    public static Set<String> copyEntityTags(Entity entity) {
        if (entity instanceof CustomTagHolder holder) {
            return new HashSet<>(holder.aliveandwell$getCustomTags());
        }
        return new HashSet<>();
    }
}
