/*
 * Widens ItemStack.isValidRepairItem so copper, iron and gold nuggets repair the sword, pickaxe,
 * axe, shovel and hoe of the matching metal. A static map from tool to nugget is filled once at
 * class initialization. The return hook consults it only when vanilla has already answered false.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 工具金属粒修复：
 * 铜/铁/金粒可用于修复对应材质的工具。
 */
@Mixin(ItemStack.class)
public abstract class ToolNuggetRepairMixin {

    /**
     * Identity map keyed by tool item, compared by reference, with the single nugget that repairs
     * that tool as the value.
     */
    @Unique
    private static final Map<Item, Item> ALIVEANDWELL$NUGGET_REPAIR = new IdentityHashMap<>();

    static {
        aliveandwell$register(Items.COPPER_NUGGET,
                Items.COPPER_SWORD, Items.COPPER_PICKAXE, Items.COPPER_AXE, Items.COPPER_SHOVEL, Items.COPPER_HOE);
        aliveandwell$register(Items.IRON_NUGGET,
                Items.IRON_SWORD, Items.IRON_PICKAXE, Items.IRON_AXE, Items.IRON_SHOVEL, Items.IRON_HOE);
        aliveandwell$register(Items.GOLD_NUGGET,
                Items.GOLDEN_SWORD, Items.GOLDEN_PICKAXE, Items.GOLDEN_AXE, Items.GOLDEN_SHOVEL, Items.GOLDEN_HOE);
    }

    /**
     * Each call maps every listed tool to the given nugget; registering a tool again would
     * overwrite its earlier nugget.
     */
    @Unique
    private static void aliveandwell$register(Item nugget, Item... tools) {
        for (Item tool : tools) {
            ALIVEANDWELL$NUGGET_REPAIR.put(tool, nugget);
        }
    }

    @Inject(method = "isValidRepairItem", at = @At("RETURN"), cancellable = true)
    private void aliveandwell$allowNuggetRepair(ItemStack repairItem, CallbackInfoReturnable<Boolean> cir) {
        // A vanilla true is kept untouched; only a false result can be raised to true.
        if (Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }
        ItemStack self = (ItemStack)(Object)this;
        // For example an iron pickaxe maps to IRON_NUGGET, so an iron nugget gives true while a
        // gold nugget leaves false; items not in the map get null and keep vanilla's answer.
        Item validNugget = ALIVEANDWELL$NUGGET_REPAIR.get(self.getItem());
        if (validNugget != null && repairItem.is(validNugget)) {
            cir.setReturnValue(true);
        }
    }
}
