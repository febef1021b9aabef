/*
 * Generates the mod's item repair tags: six tag keys under the mod namespace, each filled in
 * addTags with a single item id. Five of them use the mod's own items and the last uses vanilla
 * blaze powder. Each tag is written with replace set, so after loading it holds only that one item
 * unless a higher-priority data pack redefines the same tag.
 */
package com.mitetra.aliveandwell.tags;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.registry.ModItemIds;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.references.ItemIds;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

// 模组物品标签提供器
// 对应 data/{modid}/tags/item/
public class AliveModItemTagProvider extends FabricTagsProvider.ItemTagsProvider {

    // 维修燧石材料
    public static final TagKey<Item> REPAIRS_FLINT_ARMOR = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_flint_armor"));
    // 维修墨金材料
    public static final TagKey<Item> REPAIRS_WUJIN_ARMOR = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_wujin_armor"));
    // 维修秘银材料
    public static final TagKey<Item> REPAIRS_MITHRIL_ARMOR = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_mithril_armor"));
    // 维修玄金材料
    public static final TagKey<Item> REPAIRS_ADAMANTIUM_ARMOR = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_adamantium_armor"));
    // 维修EX材料
    public static final TagKey<Item> REPAIRS_EX_ARMOR = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_ex_armor"));
    /**
     * Ancient repair tag. Unlike the five armor tags above, it is filled with a vanilla item,
     * blaze powder, rather than one of the mod's nuggets or its gemstone.
     */
    public static final TagKey<Item> REPAIRS_ANCIENT = TagKey.create(BuiltInRegistries.ITEM.key(), AliveAndWellMain.id("repairs_ancient"));

    /**
     * Receives the pack output and the registry lookup future from the Fabric data generator and
     * hands both to the parent, which calls addTags once the lookup is resolved.
     */
    public AliveModItemTagProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        super(output, registriesFuture);
    }

    /**
     * Entries are added through id constants rather than registered Item objects, so generation
     * only writes their identifiers. EX is the one armor tier repaired by a gemstone where the
     * others use their nugget.
     */
    @Override
    protected void addTags(HolderLookup.Provider registries) {
        // 燧石修复：燧石粒
        builder(REPAIRS_FLINT_ARMOR)
                .add(ModItemIds.nugget_flint)
                .setReplace(true);

        // 墨金修复：墨金粒
        builder(REPAIRS_WUJIN_ARMOR)
                .add(ModItemIds.nugget_wujin)
                .setReplace(true);

        // 秘银修复：秘银粒
        builder(REPAIRS_MITHRIL_ARMOR)
                .add(ModItemIds.nugget_mithril)
                .setReplace(true);

        // 玄金修复：玄金粒
        builder(REPAIRS_ADAMANTIUM_ARMOR)
                .add(ModItemIds.nugget_adamantium)
                .setReplace(true);

        // EX修复：EN宝石
        builder(REPAIRS_EX_ARMOR)
                .add(ModItemIds.ITEM_EN_GEMSTONE)
                .setReplace(true);

        // 远古修复：烈焰粉
        builder(REPAIRS_ANCIENT)
                .add(ItemIds.BLAZE_POWDER)
                .setReplace(true);
    }
}
