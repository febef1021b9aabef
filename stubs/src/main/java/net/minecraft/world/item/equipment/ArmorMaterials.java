// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item.equipment;

import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;

public final class ArmorMaterials {
    public static final ArmorMaterial LEATHER = create(5, 1, 3, 2, 1, 15, 0.0F, "repairs_leather_armor", EquipmentAssets.LEATHER);
    public static final ArmorMaterial COPPER = create(11, 2, 4, 3, 1, 8, 0.0F, "repairs_copper_armor", EquipmentAssets.COPPER);
    public static final ArmorMaterial IRON = create(15, 2, 6, 5, 2, 9, 0.0F, "repairs_iron_armor", EquipmentAssets.IRON);
    public static final ArmorMaterial DIAMOND = create(33, 3, 8, 6, 3, 10, 2.0F, "repairs_diamond_armor", EquipmentAssets.DIAMOND);

    private ArmorMaterials() {
    }

    private static ArmorMaterial create(int durability, int helmet, int chest, int legs, int boots, int enchantability,
                                        float toughness, String repairTag,
                                        net.minecraft.resources.ResourceKey<EquipmentAsset> asset) {
        // Each material gets the iron equip sound, while Minecraft gives leather and diamond their
        // own; the map also lacks a body entry.
        return new ArmorMaterial(durability,
            Map.of(ArmorType.HELMET, helmet, ArmorType.CHESTPLATE, chest, ArmorType.LEGGINGS, legs, ArmorType.BOOTS, boots),
            enchantability, SoundEvents.ARMOR_EQUIP_IRON, toughness, 0.0F,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(repairTag)), asset);
    }
}
