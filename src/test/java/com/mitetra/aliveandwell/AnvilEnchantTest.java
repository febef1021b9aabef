/*
 * Drives vanilla anvil and enchanting menus, anvil blocks and the fortune loot function against
 * one shared level L and player P, checking this mod's rules: anvils wear with each use, nuggets
 * and ingots repair by tier, merges are limited, enchanting is paid in experience points plus
 * lapis, and the fortune bonus is capped. The helpers build a menu bound to a block position, fill
 * slots 0 and 1, then read or take slot 2. Because L and P are shared, each test works at its own
 * x position and sets experience fields just before the steps that depend on them.
 */
package com.mitetra.aliveandwell;

import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.anvil.*;
import com.mitetra.aliveandwell.registry.BlockInit;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import org.junit.jupiter.api.Test;

class AnvilEnchantTest {
    static final ServerLevel L = TestWorld.start(true).overworld();
    static final ServerPlayer P = TestWorld.join(L.getServer(), "Anvil6");

    /**
     * Damage is set directly on a fresh stack so repairs have something to fix; anything at or
     * above the item's durability would not be a usable tool.
     */
    static ItemStack item(Item item, int damage) {
        ItemStack s = new ItemStack(item);
        s.setDamageValue(damage);
        return s;
    }

    /**
     * ContainerLevelAccess.create ties the menu to pos, so taking the result reaches the anvil
     * block and its block entity there. Setting slot 1 makes the menu compute its result, so slot
     * 2 can be read right away.
     */
    static AnvilMenu anvil(BlockPos pos, ItemStack left, ItemStack right) {
        AnvilMenu m = new AnvilMenu(1, P.getInventory(), ContainerLevelAccess.create(L, pos));
        m.getSlot(0).set(left);
        m.getSlot(1).set(right);
        return m;
    }

    /**
     * With a block given, places it facing east first; with null, it reuses whatever is already at
     * pos. Either way the wear counter is set to count, then one real repair is taken, so the
     * stored wear ends one higher (20 becomes 21). Returns the block state after that use.
     */
    static BlockState use(BlockPos pos, Block block, int count) {
        if (block != null) L.setBlock(pos, block.defaultBlockState().setValue(AnvilBlock.FACING, Direction.EAST), 3);
        ((MetalAnvilBlockEntity) L.getBlockEntity(pos)).setDamage(count);
        // A copper sword at 99 damage with a copper nugget must give a result that take() accepts,
        // since taking is what counts the anvil's use.
        assertFalse(anvil(pos, item(COPPER_SWORD, 99), new ItemStack(COPPER_NUGGET)).getSlot(2).take(P).isEmpty());
        return L.getBlockState(pos);
    }

    @Test
    void anvilsWearWithUseAndNuggetsRepair() {
        // A gold nugget is not a repair material for an iron pickaxe; nuggets only repair their
        // own metal.
        assertFalse(new ItemStack(IRON_PICKAXE).isValidRepairItem(new ItemStack(GOLD_NUGGET)));
        BlockPos pos = new BlockPos(6000, 64, 0);
        assertEquals(AnvilDamageStage.DAMAGED, use(pos, BlockInit.COPPER_ANVIL, 20).getValue(MetalAnvilBlock.DAMAGE));
        // Wear 31 plus the one use in use() breaks the copper anvil, leaving air in place of the
        // block.
        assertTrue(use(pos, null, 31).isAir());
        assertEquals(1029, L.levelEvents.get(L.levelEvents.size() - 1).type());
        BlockState state = use(pos, Blocks.ANVIL, 20);
        // Wear 20 plus one use turns the vanilla anvil into a chipped anvil, and the swap keeps
        // the FACING value.
        assertEquals(Blocks.CHIPPED_ANVIL.defaultBlockState().setValue(AnvilBlock.FACING, Direction.EAST), state);
        // Saving the live block entity and loading it into a fresh one checks that the wear count
        // of 21 (20 set, plus 1 use) survives serialization.
        MetalAnvilBlockEntity loaded = new MetalAnvilBlockEntity(pos, state);
        loaded.loadWithComponents(TagValueInput.of(L.getBlockEntity(pos).saveWithoutMetadata()));
        assertEquals(21, loaded.getDamage());
    }

    @Test
    void anvilMenuTierRepairAndMergeLimit() {
        BlockPos copper = new BlockPos(6010, 64, 0), iron = new BlockPos(6012, 64, 0);
        L.setBlock(copper, BlockInit.COPPER_ANVIL.defaultBlockState(), 3);
        L.setBlock(iron, BlockInit.IRON_ANVIL.defaultBlockState(), 3);
        ItemStack book = new ItemStack(ENCHANTED_BOOK), pick = item(IRON_PICKAXE, 100);
        book.enchant(Enchantments.holder(Enchantments.UNBREAKING), 1);
        assertTrue(anvil(copper, item(IRON_PICKAXE, 100), book).getSlot(2).getItem().isEnchanted());
        AnvilMenu m = anvil(copper, item(IRON_PICKAXE, 100), new ItemStack(IRON_INGOT));
        assertTrue(m.getSlot(2).getItem().isEmpty() && m.getCost() == 0);
        P.experienceLevel = 0;
        // With 0 levels and a repair cost of 39, the iron anvil still repairs at cost 0, and one
        // ingot takes damage from 100 to 38, so it repairs 62 points.
        pick.set(DataComponents.REPAIR_COST, 39);
        m = anvil(iron, pick, new ItemStack(IRON_INGOT));
        assertEquals(0, m.getCost());
        assertEquals(38, m.getSlot(2).take(P).getDamageValue());
        // An undamaged pickaxe gets no result, even with a stack of 5 ingots.
        assertTrue(anvil(iron, item(IRON_PICKAXE, 0), new ItemStack(IRON_INGOT, 5)).getSlot(2).getItem().isEmpty());

        P.experienceLevel = 5;
        ItemStack merged = item(IRON_PICKAXE, 200);
        // Each pass feeds the last result back in as the left item, so merged carries three
        // merges. The level count is checked afterwards to show merging cost no levels.
        for (int n = 0; n < 3; n++) merged = anvil(iron, merged, item(IRON_PICKAXE, 249)).getSlot(2).take(P);
        assertEquals(5, P.experienceLevel);
        var lines = merged.getTooltipLines(Item.TooltipContext.EMPTY, P, TooltipFlag.NORMAL);
        // The last tooltip line shows the merge counter at 3 of 3.
        assertEquals("铁砧合并次数: 3/3", lines.get(lines.size() - 1).getString());
        m = anvil(iron, item(IRON_PICKAXE, 249), merged);
        // A fourth merge, with the merged pick now in the right slot, is refused: the result is
        // empty and the cost shows 40.
        assertTrue(m.getSlot(2).getItem().isEmpty() && m.getCost() == 40);
    }

    @Test
    void enchantingCostsPointsAndLapis() {
        BlockPos pos = new BlockPos(6020, 64, 0);
        // Dx values of ±2 fill all five dz values (10 shelves). Dx values of -1, 0 and 1 step dz
        // by 4, so they only fill dz -2 and 2 (6 shelves).
        for (int dx = -2; dx <= 2; dx++) // 16 shelves, scaled to 7
            for (int dz = -2; dz <= 2; dz += Math.abs(dx) == 2 ? 1 : 4) L.setBlock(pos.offset(dx, 0, dz), Blocks.BOOKSHELF.defaultBlockState(), 3);
        EnchantmentMenu m = new EnchantmentMenu(2, P.getInventory(), ContainerLevelAccess.create(L, pos));
        m.getSlot(0).set(item(IRON_PICKAXE, 0));
        // Costs are in experience points at 333 per level here, so the top offer lies between 14
        // and 19 levels' worth.
        assertTrue(m.costs[2] >= 14 * 333 && m.costs[2] <= 19 * 333);
        P.totalExperience = 9999;
        // Without lapis in slot 1, the click is refused even with 9999 points.
        assertFalse(m.clickMenuButton(P, 0));
        m.getSlot(1).set(new ItemStack(LAPIS_LAZULI));
        int cost = m.costs[0];
        // With a single lapis, button 1 is refused, and button 3 lies outside the three offers.
        // The || means button 3 is tried only after button 1 returns false.
        assertFalse(m.clickMenuButton(P, 1) || m.clickMenuButton(P, 3));
        P.totalExperience = cost - 1;
        assertFalse(m.clickMenuButton(P, 0));
        // Leaving 35 points after paying must read as level 2 plus 5 of the 30 points needed for
        // level 3. The comparison is done as a string so both floats format the same way.
        P.totalExperience = cost + 35;
        assertTrue(m.clickMenuButton(P, 0));
        assertEquals("35 2 " + 5 / 30F, P.totalExperience + " " + P.experienceLevel + " " + P.experienceProgress);
        assertTrue(m.getSlot(1).getItem().isEmpty() && m.getSlot(0).getItem().isEnchanted());
    }

    @Test
    void fortuneAddsOneItemAtTenPercentPerLevel() {
        Holder<Enchantment> fortune = Enchantments.holder(Enchantments.FORTUNE);
        ApplyBonusCount bonus = ApplyBonusCount.addOreBonusCount(fortune);
        ItemStack tool = new ItemStack(IRON_PICKAXE);
        tool.enchant(fortune, 3);
        // A fixed seed of 6 makes the thousand rolls below repeatable.
        LootContext c = new LootContext.Builder(L).withRandom(RandomSource.create(6)).withParameter(LootContextParams.TOOL, tool).create();
        int extra = 0;
        for (int i = 0; i < 1000; i++) extra += bonus.run(new ItemStack(DIAMOND, 2), c).getCount() - 2;
        // At fortune 3 with one extra item at 10% per level, 1000 rolls should add about 300
        // extra; the window allows 250 to 350.
        assertTrue(extra > 250 && extra < 350);
        tool.enchant(fortune, 20);
        // At fortune 20 the chance passes 100%, yet the count is still only 2 plus 1, so the bonus
        // never adds more than one item.
        assertEquals(3, bonus.run(new ItemStack(DIAMOND, 2), c).getCount());
    }
}
