// Stand-in for Minecraft's EnchantmentMenu.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class EnchantmentMenu extends AbstractContainerMenu {
    private static final TagKey<Block> ENCHANTMENT_POWER_PROVIDER =
        TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("enchantment_power_provider"));
    private final Container enchantSlots;
    private final ContainerLevelAccess access;
    private final DataSlot enchantmentSeed = DataSlot.standalone();
    public final int[] costs = new int[3];

    public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ENCHANTMENT, containerId);
        SimpleContainer slots = new SimpleContainer(2);
        slots.addListener(new ContainerListener() {
            @Override
            public void containerChanged(Container container) {
                EnchantmentMenu.this.slotsChanged(container);
            }
        });
        this.enchantSlots = slots;
        this.access = access;
        // This item slot has no one-item limit here, while the game's enchanting table holds a
        // single item in it.
        addSlot(new Slot(enchantSlots, 0));
        addSlot(new Slot(enchantSlots, 1) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.LAPIS_LAZULI);
            }
        });
        for (int i = 0; i < costs.length; i++) addDataSlot(DataSlot.shared(costs, i));
        addDataSlot(enchantmentSeed).set(inventory.player.getEnchantmentSeed());
    }

    public EnchantmentMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    @Override
    public void slotsChanged(Container container) {
        if (container != enchantSlots) return;
        ItemStack stack = container.getItem(0);
        int[] offers = costs;
        if (!stack.isEmpty() && stack.isEnchantable()) {
            RandomSource random = RandomSource.create(enchantmentSeed.get());
            access.execute((level, pos) -> {
                int shelves = countBookshelves(level, pos);
                for (int slot = 0; slot < offers.length; slot++) {
                    offers[slot] = EnchantmentHelper.getEnchantmentCost(random, slot, shelves, stack);
                    if (offers[slot] < slot + 1) offers[slot] = 0;
                }
            });
        } else {
            for (int slot = 0; slot < offers.length; slot++) offers[slot] = 0;
        }
        broadcastChanges();
    }

    private static int countBookshelves(Level level, BlockPos pos) {
        int count = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) != 2 && Math.abs(dz) != 2) continue;
                for (int dy = 0; dy <= 1; dy++) {
                    // A shelf counts here only when the block halfway toward the table is air,
                    // while the game accepts any block in the enchantment_power_transmitter tag at
                    // that spot.
                    BlockPos between = pos.offset(dx / 2, dy, dz / 2);
                    if (level.getBlockState(pos.offset(dx, dy, dz)).is(ENCHANTMENT_POWER_PROVIDER)
                            && level.getBlockState(between).isAir()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id < 0 || id >= costs.length) return false;
        ItemStack item = enchantSlots.getItem(0);
        ItemStack lapis = enchantSlots.getItem(1);
        int needed = id + 1;
        if ((lapis.isEmpty() || lapis.getCount() < needed) && !player.hasInfiniteMaterials()) return false;
        if (costs[id] <= 0 || item.isEmpty()
                || (player.experienceLevel < needed || player.experienceLevel < costs[id]) && !player.hasInfiniteMaterials()) {
            return false;
        }
        access.execute((level, pos) -> {
            List<EnchantmentInstance> list = getEnchantmentList(level.registryAccess(), item, id, costs[id]);
            if (list.isEmpty()) return;
            player.onEnchantmentPerformed(item, needed);
            ItemStack result = item;
            if (item.is(Items.BOOK)) {
                result = item.transmuteCopy(Items.ENCHANTED_BOOK);
                enchantSlots.setItem(0, result);
            }
            for (EnchantmentInstance instance : list) result.enchant(instance.enchantment(), instance.level());
            lapis.consume(needed, player);
            if (lapis.isEmpty()) enchantSlots.setItem(1, ItemStack.EMPTY);
            player.awardStat(Stats.ENCHANT_ITEM);
            enchantSlots.setChanged();
            enchantmentSeed.set(player.getEnchantmentSeed());
            slotsChanged(enchantSlots);
            level.playSound(null, pos, SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.BLOCKS, 1.0F,
                level.getRandom().nextFloat() * 0.1F + 0.9F);
        });
        return true;
    }

    private List<EnchantmentInstance> getEnchantmentList(RegistryAccess registryAccess, ItemStack stack, int slot, int cost) {
        RandomSource random = RandomSource.create(enchantmentSeed.get() + slot);
        // The registry argument is ignored here and every enchantment is a candidate, while the
        // game draws only from the in_enchanting_table enchantment tag.
        List<EnchantmentInstance> list = EnchantmentHelper.selectEnchantment(random, stack, cost, Enchantments.all());
        if (stack.is(Items.BOOK) && list.size() > 1) list.remove(random.nextInt(list.size()));
        return list;
    }

    public int getEnchantmentSeed() { return enchantmentSeed.get(); }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The slots are cleared here even with ContainerLevelAccess.NULL, while the game clears
        // them only inside access.execute, so a menu with no block skips the clearing there.
        clearContainer(player, enchantSlots);
    }
}
