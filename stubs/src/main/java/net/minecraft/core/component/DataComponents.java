// Stand-in for Minecraft's DataComponents: the vanilla item data component types.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    /**
     * Components built with b -> b get no codec here, so codec() returns null for them, whereas
     * Minecraft gives each of these a persistent codec.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b);
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(Codec.INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(Codec.INT));
    public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost", b -> b.persistent(Codec.INT));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", b -> b);
    public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);
    public static final DataComponentType<Tool> TOOL = register("tool", b -> b);
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("stored_enchantments", b -> b);
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", b -> b);
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", b -> b);
    public static final DataComponentType<Repairable> REPAIRABLE = register("repairable", b -> b);
    public static final DataComponentType<Enchantable> ENCHANTABLE = register("enchantable", b -> b);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> config) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
            config.apply(DataComponentType.builder()).build());
    }
}
