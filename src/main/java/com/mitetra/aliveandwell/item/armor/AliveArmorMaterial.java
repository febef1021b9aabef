/*
 * Builds three armor materials, wujin, mithril and adamantium, as static ArmorMaterial constants
 * for armor items to reference. Each pairs a durability multiplier, per-piece armor values,
 * enchantability, equip sound, toughness, knockback resistance, a repair item tag and an equipment
 * asset key. Stats rise from wujin to adamantium in every field except the shared iron equip
 * sound.
 */
package com.mitetra.aliveandwell.item.armor;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.tags.AliveModItemTagProvider;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class AliveArmorMaterial {

    /**
     * These are durability multipliers, not final durability: the game scales them per armor
     * piece, so adamantium's 300 gives five times wujin's 60 on every slot.
     */
    public static final int WUJIN_DURABILITY = 60;
    public static final int MITHRIL_DURABILITY = 120;
    public static final int ADAMANTIUM_DURABILITY = 300;

    /**
     * Equipment asset ids in the mod namespace; the client looks up the worn model and textures by
     * these keys, so renaming one needs matching asset files.
     */
    public static final ResourceKey<EquipmentAsset> WUJIN_ARMOR_MATERIAL_KEY = ResourceKey.create(EquipmentAssets.ROOT_ID, AliveAndWellMain.id("wujin"));
    public static final ResourceKey<EquipmentAsset> MITHRIL_ARMOR_MATERIAL_KEY = ResourceKey.create(EquipmentAssets.ROOT_ID, AliveAndWellMain.id("mithril"));
    public static final ResourceKey<EquipmentAsset> ADAMANTIUM_ARMOR_MATERIAL_KEY = ResourceKey.create(EquipmentAssets.ROOT_ID, AliveAndWellMain.id("adamantium"));

    public static final ArmorMaterial WUJIN_INSTANCE = new ArmorMaterial(
            // 1. 基础耐久系数
            WUJIN_DURABILITY,
            // 2. 各部位的护甲值
            Map.of(
                    ArmorType.HELMET, 8,
                    ArmorType.CHESTPLATE, 12,
                    ArmorType.LEGGINGS, 10,
                    ArmorType.BOOTS, 8
            ),
            // 3. 附魔能力
            6,
            // 4. 穿戴音效
            SoundEvents.ARMOR_EQUIP_IRON,
            // 5. 护甲韧性 (Toughness)
            2.0f,
            // 6. 击退抗性 (Knockback Resistance)
            0.0f,
            // 7. 修复材料的标签
            AliveModItemTagProvider.REPAIRS_WUJIN_ARMOR,
            // 8. 材质贴图标识符
            WUJIN_ARMOR_MATERIAL_KEY
    );

    /**
     * Knockback resistance 0.1 is added per worn piece, so a full mithril set gives 0.4, while
     * wujin's 0.0 adds none.
     */
    public static final ArmorMaterial MITHRIL_INSTANCE = new ArmorMaterial(
            MITHRIL_DURABILITY,
            Map.of(
                    ArmorType.HELMET, 10,
                    ArmorType.CHESTPLATE, 16,
                    ArmorType.LEGGINGS, 12,
                    ArmorType.BOOTS, 10
            ),
            8,
            SoundEvents.ARMOR_EQUIP_IRON,
            3.0f,
            0.1f,
            AliveModItemTagProvider.REPAIRS_MITHRIL_ARMOR,
            MITHRIL_ARMOR_MATERIAL_KEY
    );

    /**
     * Toughness 6.0 is triple wujin's, and 20 is the highest chestplate armor value of the three
     * materials.
     */
    public static final ArmorMaterial ADAMANTIUM_INSTANCE = new ArmorMaterial(
            ADAMANTIUM_DURABILITY,
            Map.of(
                    ArmorType.HELMET, 12,
                    ArmorType.CHESTPLATE, 20,
                    ArmorType.LEGGINGS, 18,
                    ArmorType.BOOTS, 12
            ),
            12,
            SoundEvents.ARMOR_EQUIP_IRON,
            6.0f,
            0.2f,
            AliveModItemTagProvider.REPAIRS_ADAMANTIUM_ARMOR,
            ADAMANTIUM_ARMOR_MATERIAL_KEY
    );
}
