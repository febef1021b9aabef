// Stand-in for Minecraft's AnvilMenu.
package net.minecraft.world.inventory;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilMenu extends ItemCombinerMenu {
    public static final int MAX_COST = 40;
    private final DataSlot cost = DataSlot.standalone();
    private int repairItemCountCost;

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ANVIL, containerId, inventory, access, ItemCombinerMenuSlotDefinition.create()
            .withSlot(0, stack -> true).withSlot(1, stack -> true).withResultSlot(2).build());
        addDataSlot(cost);
    }

    public AnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public int getCost() { return cost.get(); }

    /**
     * Unlike Minecraft, there is no renaming step, and the result keeps the left item's repair
     * cost instead of getting the raised prior-work penalty.
     */
    @Override
    public void createResult() {
        ItemStack left = inputSlots.getItem(0);
        cost.set(1);
        int extra = 0;
        if (left.isEmpty()) {
            resultSlots.setItem(0, ItemStack.EMPTY);
            cost.set(0);
            return;
        }
        ItemStack result = left.copy();
        ItemStack right = inputSlots.getItem(1);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
        repairItemCountCost = 0;
        if (!right.isEmpty()) {
            boolean book = right.has(DataComponents.STORED_ENCHANTMENTS);
            if (result.isDamageableItem() && left.isValidRepairItem(right)) {
                int repair = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
                if (repair <= 0) {
                    resultSlots.setItem(0, ItemStack.EMPTY);
                    cost.set(0);
                    return;
                }
                int used = 0;
                while (repair > 0 && used < right.getCount()) {
                    result.setDamageValue(result.getDamageValue() - repair);
                    extra++;
                    used++;
                    repair = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
                }
                repairItemCountCost = used;
            } else {
                if (!book && (!result.is(right.getItem()) || !result.isDamageableItem())) {
                    resultSlots.setItem(0, ItemStack.EMPTY);
                    cost.set(0);
                    return;
                }
                if (result.isDamageableItem() && !book) {
                    int leftLeft = left.getMaxDamage() - left.getDamageValue();
                    int rightLeft = right.getMaxDamage() - right.getDamageValue();
                    int durability = leftLeft + rightLeft + result.getMaxDamage() * 12 / 100;
                    int damage = Math.max(result.getMaxDamage() - durability, 0);
                    if (damage < result.getDamageValue()) {
                        result.setDamageValue(damage);
                        extra += 2;
                    }
                }
                boolean anyAccepted = false;
                boolean anyRejected = false;
                for (Map.Entry<Holder<Enchantment>, Integer> entry : EnchantmentHelper.getEnchantmentsForCrafting(right).entrySet()) {
                    Holder<Enchantment> holder = entry.getKey();
                    Enchantment enchantment = holder.value();
                    int current = enchantments.getLevel(holder);
                    int level = entry.getValue();
                    level = current == level ? level + 1 : Math.max(level, current);
                    boolean fits = enchantment.canEnchant(left) || left.is(Items.ENCHANTED_BOOK) || player.hasInfiniteMaterials();
                    for (Holder<Enchantment> other : enchantments.keySet()) {
                        if (!other.equals(holder) && !Enchantment.areCompatible(holder, other)) {
                            fits = false;
                            extra++;
                        }
                    }
                    if (!fits) {
                        anyRejected = true;
                        continue;
                    }
                    anyAccepted = true;
                    level = Math.min(level, enchantment.getMaxLevel());
                    enchantments.set(holder, level);
                    int perLevel = book ? Math.max(1, enchantment.getAnvilCost() / 2) : enchantment.getAnvilCost();
                    extra += perLevel * level;
                    if (left.getCount() > 1) extra = MAX_COST;
                }
                if (anyRejected && !anyAccepted) {
                    resultSlots.setItem(0, ItemStack.EMPTY);
                    cost.set(0);
                    return;
                }
            }
        }
        cost.set(extra + left.getOrDefault(DataComponents.REPAIR_COST, 0) + right.getOrDefault(DataComponents.REPAIR_COST, 0));
        if (extra <= 0) result = ItemStack.EMPTY;
        if (cost.get() >= MAX_COST && !player.hasInfiniteMaterials()) result = ItemStack.EMPTY;
        if (!result.isEmpty()) EnchantmentHelper.setEnchantments(result, enchantments.toImmutable());
        resultSlots.setItem(0, result);
        broadcastChanges();
    }

    @Override
    public boolean mayPickup(Player player, boolean hasStack) {
        return (player.hasInfiniteMaterials() || player.experienceLevel >= cost.get()) && cost.get() > 0;
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        if (!player.hasInfiniteMaterials()) player.giveExperienceLevels(-cost.get());
        inputSlots.setItem(0, ItemStack.EMPTY);
        ItemStack right = inputSlots.getItem(1);
        if (repairItemCountCost > 0 && !right.isEmpty() && right.getCount() > repairItemCountCost) {
            right.shrink(repairItemCountCost);
            inputSlots.setItem(1, right);
        } else {
            inputSlots.setItem(1, ItemStack.EMPTY);
        }
        cost.set(0);
        access.execute((level, pos) -> {
            BlockState state = level.getBlockState(pos);
            if (!player.hasInfiniteMaterials() && state.getBlock() instanceof AnvilBlock
                    && player.getRandom().nextFloat() < 0.12F) {
                BlockState damaged = damage(state);
                if (damaged == null) {
                    level.removeBlock(pos, false);
                    level.levelEvent(1029, pos, 0);
                } else {
                    level.setBlock(pos, damaged, 2);
                    level.levelEvent(1030, pos, 0);
                }
            } else {
                level.levelEvent(1030, pos, 0);
            }
        });
    }

    /**
     * Unlike Minecraft's AnvilBlock.damage, which gives null and breaks the block for every state
     * except the two earlier stages, this returns other states unchanged.
     */
    private static BlockState damage(BlockState state) {
        Block next;
        if (state.is(Blocks.ANVIL)) next = Blocks.CHIPPED_ANVIL;
        else if (state.is(Blocks.CHIPPED_ANVIL)) next = Blocks.DAMAGED_ANVIL;
        else if (state.is(Blocks.DAMAGED_ANVIL)) return null;
        else return state;
        return next.defaultBlockState().setValue(AnvilBlock.FACING, state.getValue(AnvilBlock.FACING));
    }
}
