/*
 * Three wear stages for an anvil, each returning its lowercase name as the serialized value of a
 * block state property.
 */
package com.mitetra.aliveandwell.anvil;

import net.minecraft.util.StringRepresentable;

/** Visual damage stages for metal anvil blocks. */
public enum AnvilDamageStage implements StringRepresentable {
    NORMAL("normal"),
    CHIPPED("chipped"),
    DAMAGED("damaged");

    private final String name;

    AnvilDamageStage(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
