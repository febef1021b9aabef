/*
 * Gives an implementer a set of string tags with helpers that skip null tags, and blank ones on
 * add, while storage stays in the implementer's own set.
 */
package com.mitetra.aliveandwell.entity;

import java.util.Set;

public interface CustomTagHolder {
    Set<String> aliveandwell$getCustomTags();

    default void aliveandwell$addCustomTag(String tag) {
        if (tag != null && !tag.isBlank()) aliveandwell$getCustomTags().add(tag);
    }

    default boolean aliveandwell$hasCustomTag(String tag) {
        return tag != null && aliveandwell$getCustomTags().contains(tag);
    }

    default void aliveandwell$removeCustomTag(String tag) {
        if (tag != null) aliveandwell$getCustomTags().remove(tag);
    }
}
