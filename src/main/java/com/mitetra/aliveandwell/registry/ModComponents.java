/*
 * Defines three data component types and registers them under the aliveandwell namespace. Each is
 * saved through a codec and sent to clients through a stream codec. Registration happens in the
 * static field initializers, so it runs once, when the class is first loaded.
 */
package com.mitetra.aliveandwell.registry;

import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

/**
 * Data component types used by Alive & Well.
 */
public class ModComponents {

    /** Stored as an {@code int}. */
    public static final DataComponentType<Integer> XP_STORED =
            register("xp_stored", builder -> builder
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * The saved form wraps the string codec with listOf, while the network form applies the UTF-8
     * string codec to each element through the list wrapper.
     */
    public static final DataComponentType<List<String>> CUSTOM_TAGS =
            register("custom_tags", builder -> builder
                    .persistent(Codec.STRING.listOf())
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list())));

    /**
     * The network form is derived from the same CODEC through fromCodec, so saved and synced data
     * share one definition.
     */
    public static final DataComponentType<EquipmentLevelData> EQUIPMENT_LEVEL =
            register("equipment_level", builder -> builder
                    .persistent(EquipmentLevelData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(EquipmentLevelData.CODEC)));

    private static <T> DataComponentType<T> register(
            String name,
            Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> configurator) {
        // Starts from an empty builder, lets the caller's function add persistence and syncing,
        // then builds the type.
        DataComponentType<T> type = configurator.apply(DataComponentType.builder()).build();
        // The name "xp_stored", for example, becomes aliveandwell:xp_stored, and the registered
        // type is returned as the field's value.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("aliveandwell", name), type);
    }

    /** Call from mod initializer to trigger class loading. */
    public static void init() {}
}
