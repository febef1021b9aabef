/*
 * Generates the mod's block tags for data generation: it declares five tier tag keys under the mod
 * namespace, and addTags fills the wujin, mithril, adamantium and EX tags by pointing each at
 * vanilla tool-tier tags. Every filled tag is written with replace set, so on load it overrides
 * entries for the same tag from lower-priority data packs instead of merging with them.
 */
package com.mitetra.aliveandwell.tags;

import com.mitetra.aliveandwell.AliveAndWellMain;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

// 模组方块标签提供器
// 对应 data/{modid}/tags/block/
public class AliveModBlockTagProvider extends FabricTagsProvider.BlockTagsProvider {

    // 燧石工具无法挖掘的方块
    public static final TagKey<Block> INCORRECT_FOR_FLINT_TOOL = TagKey.create(Registries.BLOCK, AliveAndWellMain.id("incorrect_for_flint_tool"));
    // 墨金工具无法挖掘的方块
    public static final TagKey<Block> INCORRECT_FOR_WUJIN_TOOL = TagKey.create(Registries.BLOCK, AliveAndWellMain.id("incorrect_for_wujin_tool"));
    // 秘银工具无法挖掘的方块
    public static final TagKey<Block> INCORRECT_FOR_MITHRIL_TOOL = TagKey.create(Registries.BLOCK, AliveAndWellMain.id("incorrect_for_mithril_tool"));
    // 玄金工具无法挖掘的方块
    public static final TagKey<Block> INCORRECT_FOR_ADAMANTIUM_TOOL = TagKey.create(Registries.BLOCK, AliveAndWellMain.id("incorrect_for_adamantium_tool"));
    // EX工具无法挖掘的方块
    public static final TagKey<Block> INCORRECT_FOR_EX_TOOL = TagKey.create(Registries.BLOCK, AliveAndWellMain.id("incorrect_for_ex_tool"));

    /**
     * Fabric data generation passes the output target and a future of the registry lookup; the
     * parent waits for that future before it calls addTags.
     */
    public AliveModBlockTagProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registryLookupFuture) {
        super(output, registryLookupFuture);
    }

    /**
     * Entries are optional tag references, so a referenced tag that does not exist is skipped at
     * load instead of making the whole tag fail. The wujin tag is the union of the iron-tier set
     * and minecraft:diamond_ores (withDefaultNamespace supplies the minecraft namespace). A
     * diamond ore block, which an iron tool can break, therefore still counts as incorrect for
     * wujin. Mithril and adamantium share the diamond-tier set, and EX uses the netherite-tier
     * set.
     */
    @Override
    protected void addTags(HolderLookup.Provider registries) {
        // 墨金工具：合并铁工具禁用方块和钻石矿石
        builder(INCORRECT_FOR_WUJIN_TOOL)
                .addOptionalTag(BlockTags.INCORRECT_FOR_IRON_TOOL)
                .addOptionalTag(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("diamond_ores")))
                .setReplace(true);

        // 秘银工具：同钻石工具的禁用方块
        builder(INCORRECT_FOR_MITHRIL_TOOL)
                .addOptionalTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .setReplace(true);

        // 玄金工具：同秘银
        builder(INCORRECT_FOR_ADAMANTIUM_TOOL)
                .addOptionalTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .setReplace(true);

        // EX工具：同下界合金工具的禁用方块
        builder(INCORRECT_FOR_EX_TOOL)
                .addOptionalTag(BlockTags.INCORRECT_FOR_NETHERITE_TOOL)
                .setReplace(true);
    }
}
