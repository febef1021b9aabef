/*
 * Defines the mod's single creative tab and hooks a listener that strips the vanilla anvils from
 * every creative tab. MAIN_TAB is built when the class loads, but its icon and item list are
 * lambdas, so ItemInit and BlockInit are only read when the game later builds the tab's contents.
 * init() must run for the tab to exist in the game. It registers MAIN_TAB under the id
 * aliveandwell:main and attaches the MODIFY_OUTPUT_ALL listener, which then runs whenever any
 * tab's contents are built, this one included.
 */
package com.mitetra.aliveandwell.registry;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ModItemGroups {
    /**
     * The builder captures suppliers rather than stacks, so nothing here touches an item while the
     * field is built. Every ItemInit and BlockInit field referenced below must still be non-null
     * by the time the tab is opened or searched, or building its contents fails.
     */
    public static final CreativeModeTab MAIN_TAB = FabricCreativeModeTab.builder()
            .icon(() -> new ItemStack(ItemInit.REBORN_STONE))
            .title(Component.translatable("itemGroup.aliveandwell.main"))
            .displayItems((params, output) -> {
                // Entries appear in the tab in the order they are accepted: materials, buckets,
                // nuggets, cores, food, tools and armour sets, then the block entries. Moving or
                // inserting a line changes where an item sits on screen, and an item not accepted
                // here is not placed in this tab by this list.
                output.accept(ItemInit.STRINGS);
                output.accept(ItemInit.INGOT_WUJIN);
                output.accept(ItemInit.INGOT_MITHRIL);
                output.accept(ItemInit.INGOT_ADAMANTIUM);
                output.accept(ItemInit.WUJIN_COAL);
                output.accept(ItemInit.RAW_WUJIN);
                output.accept(ItemInit.RAW_MITHRIL);
                output.accept(ItemInit.RAW_ADAMANTIUM);
                output.accept(ItemInit.DEEP_RAW_COPPER);
                output.accept(ItemInit.DEEP_RAW_IRON);
                output.accept(ItemInit.DEEP_RAW_GOLD);
                output.accept(ItemInit.DUNG);
                output.accept(ItemInit.COPPER_BUCKET);
                output.accept(ItemInit.COPPER_WATER_BUCKET);
                output.accept(ItemInit.COPPER_LAVA_BUCKET);
                output.accept(ItemInit.MITHRIL_BUCKET);
                output.accept(ItemInit.MITHRIL_WATER_BUCKET);
                output.accept(ItemInit.MITHRIL_LAVA_BUCKET);
                output.accept(ItemInit.ADAMANTIUM_BUCKET);
                output.accept(ItemInit.ADAMANTIUM_WATER_BUCKET);
                output.accept(ItemInit.ADAMANTIUM_LAVA_BUCKET);
                output.accept(ItemInit.NUGGET_WUJIN);
                output.accept(ItemInit.NUGGET_MITHRIL);
                output.accept(ItemInit.NUGGET_ADAMANTIUM);
                output.accept(ItemInit.NUGGET_EMERALD);
                output.accept(ItemInit.NUGGET_DIAMOND);
                output.accept(ItemInit.NUGGET_FLINT);
                output.accept(ItemInit.NUGGET_LAPIS);
                output.accept(ItemInit.SKELETON_CORE);
                output.accept(ItemInit.ITEM_EN_GEMSTONE);
                output.accept(ItemInit.REBORN_STONE);
                output.accept(ItemInit.ANCIENT_CORE);
                output.accept(ItemInit.MITHRIL_CORE);
                output.accept(ItemInit.ADAMANTIUM_CORE);
                output.accept(ItemInit.ARGENT_CORE);
                output.accept(ItemInit.FORTIFIED_STONE);
                output.accept(ItemInit.ELYTRA_CORE);
                output.accept(ItemInit.WATER_BOWL);
                output.accept(ItemInit.MIANTUAN);
                output.accept(ItemInit.QUQI_MIANTUAN);
                output.accept(ItemInit.JUHUAGAO);
                output.accept(ItemInit.SALA);
                output.accept(ItemInit.EX_COPPER);
                output.accept(ItemInit.EX_GOLD);
                output.accept(ItemInit.EX_MITHRIL);
                output.accept(ItemInit.EX_DIAMOND);
                output.accept(ItemInit.EX_ADAMAN);
                output.accept(ItemInit.FLINT_AXE);
                output.accept(ItemInit.EX_PICKAXE);
                output.accept(ItemInit.WUJIN_HELMET);
                output.accept(ItemInit.WUJIN_CHESTPLATE);
                output.accept(ItemInit.WUJIN_LEGGINGS);
                output.accept(ItemInit.WUJIN_BOOTS);
                output.accept(ItemInit.WUJIN_SWORD);
                output.accept(ItemInit.WUJIN_AXE);
                output.accept(ItemInit.WUJIN_PICKAXE);
                output.accept(ItemInit.WUJIN_SHOVEL);
                output.accept(ItemInit.WUJIN_HOE);
                output.accept(ItemInit.MITHRIL_HELMET);
                output.accept(ItemInit.MITHRIL_CHESTPLATE);
                output.accept(ItemInit.MITHRIL_LEGGINGS);
                output.accept(ItemInit.MITHRIL_BOOTS);
                output.accept(ItemInit.MITHRIL_SWORD);
                output.accept(ItemInit.MITHRIL_AXE);
                output.accept(ItemInit.MITHRIL_PICKAXE);
                output.accept(ItemInit.MITHRIL_SHOVEL);
                output.accept(ItemInit.MITHRIL_HOE);
                output.accept(ItemInit.ADAMANTIUM_HELMET);
                output.accept(ItemInit.ADAMANTIUM_CHESTPLATE);
                output.accept(ItemInit.ADAMANTIUM_LEGGINGS);
                output.accept(ItemInit.ADAMANTIUM_BOOTS);
                output.accept(ItemInit.ADAMANTIUM_SWORD);
                output.accept(ItemInit.ADAMANTIUM_AXE);
                output.accept(ItemInit.ADAMANTIUM_PICKAXE);
                output.accept(ItemInit.ADAMANTIUM_SHOVEL);
                output.accept(ItemInit.ADAMANTIUM_HOE);
                output.accept(ItemInit.ANCIENT_SWORD);
                output.accept(ItemInit.COMPASS_ANCIENT_CITY);
                // From here on the entries are BlockInit values, and accept takes any ItemLike, so
                // each block is offered through its item form.
                output.accept(BlockInit.ORE_MITHRIL);
                output.accept(BlockInit.ORE_MITHRIL_DEEPSLATE);
                output.accept(BlockInit.ORE_ADAMANTIUM);
                output.accept(BlockInit.ORE_ADAMANTIUM_NETHER);
                output.accept(BlockInit.ORE_EX);
                output.accept(BlockInit.ORE_EX_DEEPSLATE);
                output.accept(BlockInit.WUJIN_ORE);
                output.accept(BlockInit.WUJIN_ORE_DEEPSLATE);
                output.accept(BlockInit.NITER_ORE);
                output.accept(BlockInit.NITER_ORE_DEEPSLATE);
                output.accept(BlockInit.ADAMANTIUM_BLOCK);
                output.accept(BlockInit.MITHRIL_BLOCK);
                output.accept(BlockInit.COPPER_ANVIL);
                output.accept(BlockInit.IRON_ANVIL);
                output.accept(BlockInit.MITHRIL_ANVIL);
                output.accept(BlockInit.ADAMANTIUM_ANVIL);
            })
            .build();

    /**
     * Registration and listener setup share this single entry point, and each call adds one more
     * listener to the event.
     */
    public static void init() {
        // The tab is inserted into the built-in registry here. Until then MAIN_TAB is only a Java
        // object, and no creative screen lists it.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath("aliveandwell", "main"), MAIN_TAB);

        // 删除原版创造模式物品栏中显示的所有铁砧类型
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((group, output) -> {
            // The filter tests item identity on each stack, so a stack is removed only when its
            // item is one of these three vanilla anvils, whatever its count or components.
            output.getDisplayStacks().removeIf(stack -> stack.is(Items.ANVIL) || stack.is(Items.CHIPPED_ANVIL)
                    || stack.is(Items.DAMAGED_ANVIL));
            // The search tab keeps its own stack list, so it is filtered separately. Clearing only
            // the display list would still let the vanilla anvils be found through search.
            output.getSearchTabStacks().removeIf(stack -> stack.is(Items.ANVIL) || stack.is(Items.CHIPPED_ANVIL)
                    || stack.is(Items.DAMAGED_ANVIL));
        });
    }
}
