/*
 * Checks equipment levels stored in the EQUIPMENT_LEVEL component: experience from hitting, being
 * hit and mining, level thresholds and the cap, ability effects, tooltips, and items marked
 * fragile. Lv builds a stack with a chosen level, experience and abilities. Hit, hitOn and mine
 * put an item in the matching slot of the player, then run one attack on a cow, one zombie hit or
 * one block break. Each test gets a fresh player and zombie from instance fields.
 */
package com.mitetra.aliveandwell;

import static com.mitetra.aliveandwell.registry.ItemInit.*;
import static com.mitetra.aliveandwell.registry.ModComponents.EQUIPMENT_LEVEL;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mitetra.aliveandwell.equipment.EquipmentLevelData;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;

/** Equipment levels; the test data pack (world/datapacks in the working folder) makes the mithril hoe, helmet and boots fragile. */
class EquipmentTest {
    static final BlockPos POS = new BlockPos(7002, 64, 0);
    final ServerPlayer p = TestWorld.join(TestWorld.start(true), "Equip");
    final Zombie zombie = new Zombie(EntityTypes.ZOMBIE, p.level()); // deals 3

    /**
     * Each ability is written as a one-digit level followed by its name, so "5CRITICAL_POINT"
     * gives CRITICAL_POINT at level 5. Tokens always start at 0 here.
     */
    static ItemStack lv(Item item, int lvl, int exp, String... abilities) {
        ItemStack s = new ItemStack(item);
        Map<String, Integer> map = new HashMap<>();
        for (String a : abilities) map.put(a.substring(1), a.charAt(0) - '0');
        s.set(EQUIPMENT_LEVEL, new EquipmentLevelData(lvl, exp, 0, map));
        return s;
    }

    static EquipmentLevelData d(ItemStack s) { return s.get(EQUIPMENT_LEVEL); }

    /**
     * The cow is placed on the player so it is in reach; it is never added to the level.
     */
    Cow hit(ItemStack weapon) {
        Cow cow = new Cow(EntityTypes.COW, p.level());
        cow.setPos(p.getX(), p.getY(), p.getZ());
        p.setItemInHand(MAIN_HAND, weapon);
        p.attack(cow);
        return cow;
    }

    /**
     * Returns the health lost to one zombie hit while wearing the given boots.
     */
    float hitOn(ItemStack boots, float health) {
        p.setItemSlot(FEET, boots);
        p.setHealth(health);
        zombie.doHurtTarget(p.level(), p);
        return health - p.getHealth();
    }

    boolean mine(ItemStack tool, Block block) {
        // The block is reset on each call, so mining can repeat at the same position.
        p.level().setBlock(POS, block.defaultBlockState(), 3);
        p.setItemInHand(MAIN_HAND, tool);
        return p.gameMode.destroyBlock(POS);
    }

    static String tip(ItemStack s) {
        return s.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList().toString();
    }

    @Test
    void carriedGearLevels() {
        var gear = List.of(new ItemStack(NETHERITE_SWORD), new ItemStack(IRON_BOOTS), new ItemStack(MITHRIL_PICKAXE));
        p.setItemInHand(MAIN_HAND, gear.get(0));
        p.setItemSlot(FEET, gear.get(1));
        p.getInventory().setItem(5, gear.get(2));
        TestWorld.tick(p.getServer(), 20);
        hit(gear.get(0)); // full charge: 8 damage
        hitOn(gear.get(1), 20);
        assertTrue(mine(gear.get(2), Blocks.STONE)); // hardness 1.5
        // Each expected value is 1 plus the gain from the single action, including the pickaxe
        // that was carried in slot 5 before mine put it in hand.
        assertEquals(List.of(1 + 1, 1 + 3, 1 + 1), gear.stream().map(s -> d(s).experience()).toList());
    }

    @Test
    void thresholdsAndMax() {
        ItemStack sword = lv(IRON_SWORD, 1, 299), boots = lv(IRON_BOOTS, 1, 96);
        hit(sword);
        hitOn(boots, 20);
        // At 299 experience one hit brings the sword to 300 and level 2 with one token and one
        // ability; the player received 4 messages in all.
        assertEquals(List.of(2, 300, 1, 1, 4, 2), List.of(d(sword).level(), d(sword).experience(), d(sword).tokens(),
                d(sword).abilities().size(), p.receivedMessages.size(), d(boots).level()));
        hit(sword = lv(IRON_SWORD, 1, 200000));
        hit(sword);
        // Far past the top threshold the sword stops at level 25 with 24 tokens, while experience
        // still counts.
        assertEquals(new EquipmentLevelData(25, 200001, 24, d(sword).abilities()), d(sword));
    }

    @Test
    void abilities() {
        Cow cow = hit(lv(IRON_SWORD, 2, 0, "1FROST", "4INNATE"));
        // Frost 1 gives slowness with amplifier 1, and Innate 4 gives 133 ticks of wither.
        assertEquals(List.of(1, 133), List.of(cow.getEffect(SLOWNESS).getAmplifier(), cow.getEffect(WITHER).getDuration()));
        int seen = 0;
        for (int i = 0; i < 40; i++) {
            p.setHealth(10);
            cow = hit(lv(IRON_SWORD, 2, 0, "5CRITICAL_POINT", "1ILLUMINATION", "5BLOODTHIRST"));
            // 1.2 damage, +3 (30% of 10) on a critical hit
            seen |= (cow.getHealth() < 6 ? 1 : 8) | (cow.hasEffect(WEAKNESS) ? 2 : 16) | (p.getHealth() > 10 ? 4 : 32);
        }
        assertEquals(63, seen); // each chance hits sometimes, not always
        float plain = hitOn(lv(IRON_BOOTS, 2, 0), 20);
        // Protect and Firm each lower the damage below that of plain level-2 boots.
        assertTrue(hitOn(lv(IRON_BOOTS, 2, 0, "5PROTECT"), 20) < plain && hitOn(lv(IRON_BOOTS, 2, 0, "5FIRM"), 20) < plain);
        // Hardened 4 blocks the zombie's hit entirely.
        assertEquals(0, hitOn(lv(IRON_BOOTS, 2, 0, "4HARDENED"), 20));
        for (int i = 0; i < 30; i++) hitOn(lv(IRON_BOOTS, 2, 0, "5TOXIC"), 20);
        hitOn(lv(IRON_BOOTS, 2, 0, "1BEASTIAL"), 4); // at 20% health
        assertTrue(zombie.hasEffect(POISON) && p.getEffect(STRENGTH).getDuration() == 80);
        ItemStack pick = lv(IRON_PICKAXE, 2, 0, "5INSIGHT", "5HASTE", "5FORTUNE");
        for (int i = 0; i < 40; i++) mine(pick, Blocks.IRON_ORE);
        assertEquals(List.of(40 * 7, 2), List.of(d(pick).experience(), p.getEffect(HASTE).getAmplifier())); // (1 + 3) x 1.75
        int drops = p.level().getEntitiesOfClass(net.minecraft.world.entity.Entity.class, new net.minecraft.world.phys.AABB(POS), e -> true).size();
        // Counts every entity in the block's box after 40 breaks.
        assertTrue(drops > 45 && drops < 75); // 40 + about 20
    }

    @Test
    void tooltip() {
        ItemStack sword = lv(IRON_SWORD, 3, 400, "2FROST");
        // At stored level 3 with 400 experience the tooltip shows level 2, with 507 needed for the
        // next level.
        assertTrue(tip(sword).endsWith("Level: §f2, Experience: 400 / 507, Hold Shift to show abilities]"));
        Minecraft.getInstance().setShiftDown(true);
        try {
            // Shift is a global client flag, so finally clears it for the other tests.
            assertTrue(tip(sword).endsWith("Abilities:, -Frost Ⅱ]"));
        } finally {
            Minecraft.getInstance().setShiftDown(false);
        }
        // Level 25 shows MAX for both fields, whatever the stored experience.
        assertTrue(tip(lv(IRON_SWORD, 25, 9)).contains("Level: MAX, Experience: MAX"));
    }

    @Test
    void fragile() {
        ItemStack hoe = new ItemStack(MITHRIL_HOE), helmet = new ItemStack(MITHRIL_HELMET), boots = new ItemStack(MITHRIL_BOOTS);
        assertTrue(tip(hoe).contains("Fragile"));
        p.setItemInHand(MAIN_HAND, hoe);
        hoe.use(p.level(), p, MAIN_HAND);
        // A fragile hoe is used up by a single use, and again by a single block break on the next
        // line.
        assertTrue(hoe.isEmpty());
        assertTrue(mine(hoe = new ItemStack(MITHRIL_HOE), Blocks.STONE) && hoe.isEmpty());
        p.setItemSlot(HEAD, helmet);
        hitOn(boots, 20);
        // One zombie hit destroys both the fragile helmet and the fragile boots.
        assertTrue(helmet.isEmpty() && boots.isEmpty());
        p.setGameMode(net.minecraft.world.level.GameType.CREATIVE);
        p.setItemInHand(MAIN_HAND, hoe = new ItemStack(MITHRIL_HOE));
        hoe.use(p.level(), p, MAIN_HAND);
        // In creative mode the fragile hoe survives a use.
        assertFalse(hoe.isEmpty());
    }
}
