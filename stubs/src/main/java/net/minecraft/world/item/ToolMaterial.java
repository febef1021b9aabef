// Stand-in for Minecraft's ToolMaterial: a tool tier.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
                           int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial WOOD = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2.0F, 0.0F, 15, items("wooden_tool_materials"));
    public static final ToolMaterial COPPER = new ToolMaterial(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_copper_tool")),
        190, 5.0F, 1.0F, 13, items("copper_tool_materials"));
    public static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, items("iron_tool_materials"));
    public static final ToolMaterial DIAMOND = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F, 10, items("diamond_tool_materials"));
    public static final ToolMaterial GOLD = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F, 0.0F, 22, items("gold_tool_materials"));
    public static final ToolMaterial NETHERITE = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0F, 4.0F, 15, items("netherite_tool_materials"));

    private static TagKey<Item> items(String path) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }

    Item.Properties applyCommonProperties(Item.Properties properties) {
        return properties.durability(durability).repairable(repairItems).enchantable(enchantmentValue);
    }

    Item.Properties applyToolProperties(Item.Properties properties, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
        return applyCommonProperties(properties)
            .component(net.minecraft.core.component.DataComponents.TOOL, new Tool(
                List.of(Tool.Rule.deniesDrops(incorrectBlocksForDrops), Tool.Rule.minesAndDrops(mineable, speed)), 1.0F, 1))
            .attributes(attackDamage + attackDamageBonus, attackSpeed);
    }

    Item.Properties applySwordProperties(Item.Properties properties, float attackDamage, float attackSpeed) {
        // The sword tool keeps only the rule that denies drops, while Minecraft's swords also
        // carry speed rules for cobwebs and sword-efficient blocks, so here those blocks mine at
        // the default speed of 1.0.
        return applyCommonProperties(properties)
            .component(net.minecraft.core.component.DataComponents.TOOL, new Tool(
                List.of(Tool.Rule.deniesDrops(incorrectBlocksForDrops)), 1.0F, 2))
            .attributes(attackDamage + attackDamageBonus, attackSpeed);
    }
}
