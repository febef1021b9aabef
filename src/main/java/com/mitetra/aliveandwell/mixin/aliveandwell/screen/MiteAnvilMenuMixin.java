/*
 * Reworks the anvil menu so that the anvil block's tier, the item's metal and a per-item merge
 * count decide what can be made. The constructor hook records the tier of the block the menu was
 * opened on in a synced data slot. createResult is wrapped at both ends: before vanilla runs, it
 * blocks repairs the tier cannot do and refuses merges that have reached the count limit;
 * afterwards, it makes repairs free, builds a quarter-durability result when vanilla gave none,
 * and writes the merge count onto merged results. Taking a result sends anvil wear to
 * MetalAnvilLogic, skips the level charge and ignores the player's level.
 */
package com.mitetra.aliveandwell.mixin.aliveandwell.screen;

import com.mitetra.aliveandwell.anvil.AnvilMetal;
import com.mitetra.aliveandwell.anvil.AnvilTier;
import com.mitetra.aliveandwell.anvil.MetalAnvilLogic;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AnvilMenu.class)
public abstract class MiteAnvilMenuMixin extends ItemCombinerMenu {

    /**
     * Shadowed cost shown in the anvil screen; this mixin writes 0 for repairs and 40 for refused
     * merges.
     */
    @Shadow
    @Final
    private DataSlot cost;

    /**
     * Holds the anvil tier as ordinal + 1, with -1 meaning no known tier; it is registered as a
     * data slot so the client-side menu receives the server's value.
     */
    @Unique
    private DataSlot aliveandwell$tierSlot;

    /**
     * Needed only so the class compiles against ItemCombinerMenu; a mixin class is never
     * constructed itself.
     */
    public MiteAnvilMenuMixin(@Nullable MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access, ItemCombinerMenuSlotDefinition slotDef) {
        super(menuType, containerId, inventory, access, slotDef);
    }

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("TAIL"))
    private void aliveandwell$initAnvilTier(int containerId, Inventory inventory, ContainerLevelAccess access, CallbackInfo ci) {
        this.aliveandwell$tierSlot = DataSlot.standalone();
        // -1 stays in place when the block has no AnvilTier, and aliveandwell$canRepair treats
        // that as unrestricted.
        this.aliveandwell$tierSlot.set(-1);
        access.execute((level, pos) -> {
            BlockState state = level.getBlockState(pos);
            AnvilTier tier = AnvilTier.ofBlock(state.getBlock());
            if (tier != null) {
                // Stored shifted by one, so ordinal 0 becomes 1 and stays distinct from the unset
                // values 0 and -1.
                this.aliveandwell$tierSlot.set(tier.ordinal() + 1);
            }
        });
        // Added at the same point in the constructor on both sides, so its slot index matches
        // between client and server.
        this.addDataSlot(this.aliveandwell$tierSlot);
    }

    @Inject(
            at = @At("HEAD"),
            method = "createResult",
            cancellable = true
    )
    private void onCreateResult(CallbackInfo ci) {
        // Runs before vanilla createResult. Returning without cancel lets vanilla compute the
        // result, while cancel keeps the empty result and the cost set here.
        Container inputSlots = this.inputSlots;
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);

        if (left.isEmpty()|| right.isEmpty()) {
            return;
        }

        // 附魔书不受合金修复限制
        if (right.has(DataComponents.STORED_ENCHANTMENTS)) {
            // 放行，交给后续逻辑/原版处理
        } else {
            // isMerge catches combining two of the same damageable item, which goes through the
            // same tier check as a repair; enchanted books on the right skip this gate entirely.
            boolean isRepair = left.isDamageableItem() && left.isValidRepairItem(right);
            boolean isMerge = left.is(right.getItem()) && left.isDamageableItem();
            // Example: if the tier's canRepair rejects the left item's AnvilMetal, the result is
            // emptied and the cost zeroed before vanilla can fill them.
            if ((isRepair || isMerge) && !aliveandwell$canRepair(left)) {
                this.resultSlots.setItem(0, ItemStack.EMPTY);
                this.cost.set(0);
                ci.cancel();
                return;
            }
        }

        // 可耐久物品的修复不收经验，放行给原版处理
        if (left.isDamageableItem() && left.isValidRepairItem(right)) {
            // The cost is set to 0 here and again in afterCreateResult, because vanilla
            // createResult runs after this and may set its own cost.
            this.cost.set(0);
            return;
        }

        // 普通合成阻止逻辑：合成次数达到 3 次后不再允许合成
        int leftCount = getMergeCount(left);
        int rightCount = getMergeCount(right);
        // Counts come from custom data written by afterCreateResult. Two fresh items merge to
        // count 1, then 2, then 3; after that the stack can no longer be combined, and cost 40 is
        // shown next to the empty result.
        if (leftCount >= 3 || rightCount >= 3) {
            this.resultSlots.setItem(0, ItemStack.EMPTY);
            this.cost.set(40);
            ci.cancel();
        }
    }

    /**
     * 检查锻造台是否可以维修指定金属物品（按等级封配方）。
     * @param input 待修物品
     * @return 是否允许维修
     */
    private boolean aliveandwell$canRepair(ItemStack input) {
        // A missing or out-of-range tier value allows the repair, so only a resolved anvil tier
        // restricts it.
        if (this.aliveandwell$tierSlot == null) return true;
        int synced = this.aliveandwell$tierSlot.get();
        if (synced <= 0) return true;
        // Undoes the +1 shift from the constructor: a synced value of 1 maps to tiers[0].
        int ordinal = synced - 1;
        AnvilTier[] tiers = AnvilTier.values();
        if (ordinal >= tiers.length) return true;
        return tiers[ordinal].canRepair(AnvilMetal.ofItem(input));
    }

    // 获取合成次数
    private static int getMergeCount(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        // A missing key and missing custom data both read as 0, so unmerged items start at count
        // 0.
        return data.copyTag().getInt("aliveandwell_merge_count").orElse(0);
    }

    // 设置合成次数
    private static void setMergeCount(ItemStack stack, int count) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Edits a copy of the tag and stores a new CustomData, which keeps any other custom keys
        // already on the stack.
        CompoundTag tag = (data == null) ? new CompoundTag() : data.copyTag();
        tag.putInt("aliveandwell_merge_count", count);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // 每次合成后加一，并针对金属物品进行特殊修复处理
    @Inject(at = @At("RETURN"), method = "createResult")
    private void afterCreateResult(CallbackInfo ci) {
        // Runs after vanilla createResult has filled resultSlots.
        Container inputSlots = this.inputSlots;
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);
        if (left.isEmpty() || right.isEmpty()) return;

        // 修复：若原版没有给出结果，则按最大耐久的四分之一修复
        if (left.isDamageableItem() && left.isValidRepairItem(right)) {
            // Blocked repairs were already emptied at HEAD, and returning here keeps them empty.
            if (!aliveandwell$canRepair(left)) {
                return;
            }
            this.cost.set(0);
            ItemStack result = this.resultSlots.getItem(0);
            // The fallback applies only when vanilla produced nothing for a damaged item. With max
            // damage 250 and damage 200, min(200, 62) = 62 is repaired, leaving 138; with damage
            // 10 on max 100, min(10, 25) gives a fully repaired copy.
            if (result.isEmpty() && left.getDamageValue() > 0) {
                ItemStack repaired = left.copy();
                int damage = repaired.getDamageValue();
                // Integer division floors the quarter, and min keeps the damage from going below
                // 0.
                int repairAmount = Math.min(damage, repaired.getMaxDamage() / 4);
                repaired.setDamageValue(damage - repairAmount);
                this.resultSlots.setItem(0, repaired);
            }
        } else {
            // 普通合成统计次数
            ItemStack mergedResult = this.resultSlots.getItem(0);
            if (mergedResult.isEmpty()) return;
            // The result takes the higher of the two inputs' counts plus one, so merging counts 1
            // and 2 yields 3.
            int oldCount = Math.max(getMergeCount(left), getMergeCount(right));
            setMergeCount(mergedResult, oldCount + 1);
        }
    }

    // --- 自定义锻造台耐久消耗 ---
    @Redirect(
            method = "onTake",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/inventory/ContainerLevelAccess;execute(Ljava/util/function/BiConsumer;)V"
            )
    )
    private void aliveandwell$anvilDurability(ContainerLevelAccess access, BiConsumer<Level, BlockPos> original) {
        // The consumer vanilla passes to execute is dropped, so wear on taking a result is decided
        // only by MetalAnvilLogic.onAnvilUsed.
        access.execute((level, pos) -> {
            MetalAnvilLogic.onAnvilUsed(level, pos);
        });
    }

    // --- 移除经验消耗 ---
    @Redirect(
            method = "onTake",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;giveExperienceLevels(I)V"
            )
    )
    private void redirectExpLevels(Player player, int levels) {}

    // --- 允许无经验取出结果 ---
    @Redirect(
            method = "mayPickup",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/world/entity/player/Player;experienceLevel:I"
            )
    )
    private int redirectExperienceLevel(Player player) {
        // Every experienceLevel read in mayPickup returns the maximum int, so any level check
        // there passes. Together with the no-op giveExperienceLevels redirect above, taking a
        // result neither requires nor removes levels.
        return Integer.MAX_VALUE;
    }

    // mayPickup：让原版无法拿修复物剩下的“无经验”时兜底放行
    @Inject(
            at = @At("RETURN"),
            method = "mayPickup",
            cancellable = true
    )
    private void onMayPickup(Player player, boolean pick, CallbackInfoReturnable<Boolean> cir) {
        // Acts only when pickup was still refused; a true result is left unchanged.
        if (cir.getReturnValue()) return;

        ItemStack left = this.inputSlots.getItem(0);
        ItemStack right = this.inputSlots.getItem(1);
        if (left.isEmpty() || right.isEmpty()) return;

        // 所有可耐久物品（工具 + 装备）允许无经验取出
        if (left.isDamageableItem() && left.isValidRepairItem(right)) {
            // Overrides the refusal for repairs, which matches the zero cost createResult sets for
            // them.
            cir.setReturnValue(true);
        }
    }
}
