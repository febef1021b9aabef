/*
 * Declares six tool tiers as static ToolMaterial constants: flint, wujin, mithril, adamantium, EX
 * and ancient. Each one combines a tag of blocks the tier cannot harvest drops from, durability,
 * mining speed, attack damage bonus, enchantability and a repair item tag, and tool items built
 * from a constant take their stats from it. Durability climbs from 10 for flint to 3500 for
 * ancient.
 */
package com.mitetra.aliveandwell.item.tool;

import com.mitetra.aliveandwell.tags.AliveModBlockTagProvider;
import com.mitetra.aliveandwell.tags.AliveModItemTagProvider;

import net.minecraft.world.item.ToolMaterial;

/**
 * Wujin, mithril and adamantium tools repair with the same item tags as their armor in
 * AliveArmorMaterial, so one ingredient fixes both.
 */
public class AliveToolMaterial {
    // 燧石工具材质
    public static final ToolMaterial FLINT_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_FLINT_TOOL,  // 不可正确采集的方块标签
            10,             // 耐久：仅为 10
            2.0F,           // 开采速度 (跟木头一样慢)
            1.0F,           // 攻击伤害加成：+1
            15,             // 附魔能力
            AliveModItemTagProvider.REPAIRS_FLINT_ARMOR     // 修复材料
    );
    // 乌金工具材质
    public static final ToolMaterial WUJIN_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_WUJIN_TOOL,          // 不可正确采集的方块标签
            1000,          // 耐久
            8.0F,          // 开采速度
            3.0F,          // 攻击伤害加成
            15,            // 附魔能力
            AliveModItemTagProvider.REPAIRS_WUJIN_ARMOR   // 修复材料
    );
    /**
     * The only tier with enchantability 18; all others use 15, so mithril tools tend to roll
     * stronger enchantments at the table.
     */
    public static final ToolMaterial MITHRIL_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_MITHRIL_TOOL,          // 不可正确采集的方块标签
            2000,          // 耐久比钻石高
            9.0F,          // 开采速度
            5.0F,          // 攻击伤害加成
            18,            // 附魔能力
            AliveModItemTagProvider.REPAIRS_MITHRIL_ARMOR   // 修复材料
    );
    // 精金工具材质
    public static final ToolMaterial ADAMANTIUM_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_ADAMANTIUM_TOOL,
            2500, // 耐久
            10.0F, // 速度
            7.0F, // 攻击
            15, // 附魔
            AliveModItemTagProvider.REPAIRS_ADAMANTIUM_ARMOR // 修复材料
    );
    // EX 工具材质
    public static final ToolMaterial EX_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_EX_TOOL,
            3000, // 耐久
            10.0F, // 速度
            7.0F, // 攻击
            15, // 附魔
            AliveModItemTagProvider.REPAIRS_EX_ARMOR // 修复材料
    );
    // 远古工具材质
    public static final ToolMaterial ANCIENT_TOOL_MATERIAL = new ToolMaterial(
            AliveModBlockTagProvider.INCORRECT_FOR_EX_TOOL,
            3500, // 耐久
            15.0F, // 速度
            10.0F, // 攻击
            15, // 附魔
            AliveModItemTagProvider.REPAIRS_ANCIENT // 修复材料
    );
}
