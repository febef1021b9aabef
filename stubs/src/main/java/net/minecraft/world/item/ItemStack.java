// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    private final Item item;
    private int count;

    private final Map<DataComponentType<?>, Optional<?>> patch;

    private ItemStack(Void empty) {
        this.item = null;
        this.patch = new HashMap<>();
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new HashMap<>());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    @Override
    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    @Override
    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) {
        if (this != EMPTY) this.count = count;
    }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(patch));
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public ItemStack transmuteCopy(ItemLike other) {
        return isEmpty() ? EMPTY : new ItemStack(other.asItem(), count, new HashMap<>(patch));
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && BuiltInRegistries.ITEM.isInTag(tag, getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty()) return b.isEmpty();
        return a.patch.equals(b.patch);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        Optional<?> own = patch.get(type);
        if (own != null) return (T) own.orElse(null);
        return item.defaultComponent(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    public <T> T set(DataComponentType<T> type, T value) {
        if (isEmpty()) return null;
        T old = get(type);
        if (Objects.equals(value, item.defaultComponent(type))) patch.remove(type);
        else patch.put(type, Optional.ofNullable(value));
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        T old = get(type);
        if (item.hasDefaultComponent(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return old;
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    public Component getDisplayName() {
        // The brackets wrap only the hover name; Minecraft's display name also takes the rarity
        // colour and a hover event that shows the item, which this stub never adds.
        return Component.literal("[").append(getHoverName()).append(Component.literal("]"));
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        for (Map.Entry<Holder<Enchantment>, Integer> entry : getEnchantments().entrySet()) {
            lines.add(Enchantment.getFullname(entry.getKey(), entry.getValue()));
        }
        // TooltipDisplay.DEFAULT is always passed, whereas Minecraft reads the stack's own tooltip
        // display component. The list holds only the name, the enchantments, the item's hover text
        // and, in advanced mode, durability, while Minecraft's tooltip adds further lines such as
        // attribute modifiers.
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        if (flag.isAdvanced() && isDamaged()) {
            lines.add(Component.translatable("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
        }
        return lines;
    }

    public boolean isDamageableItem() {
        // Only the max damage and damage components are checked; Minecraft also counts a stack
        // with the unbreakable component as not damageable, which this stub ignores.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    public int getDamageValue() {
        return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<ItemStack> onBreak) {
        if (!isDamageableItem() || amount <= 0) return;
        if (player != null && player.hasInfiniteMaterials()) return;
        // Unbreaking is read straight from the stack and applied the same way to every item: each
        // point is skipped with chance 1 - 1/(level+1), so level 3 keeps one point in four on
        // average. Minecraft instead runs the enchantment's durability effects, under which armor
        // is spared less often.
        int unbreaking = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.holder(Enchantments.UNBREAKING), this);
        int applied = 0;
        for (int i = 0; i < amount; i++) {
            if (unbreaking <= 0 || level.getRandom().nextInt(unbreaking + 1) == 0) applied++;
        }
        if (applied == 0) return;
        int damage = getDamageValue() + applied;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            ItemStack broken = copy();
            if (onBreak != null) onBreak.accept(broken);
            shrink(1);
            setDamageValue(0);
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (entity.level() instanceof ServerLevel serverLevel) {
            hurtAndBreak(amount, serverLevel, entity instanceof ServerPlayer sp ? sp : null,
                broken -> entity.onEquippedItemBroken(broken, slot));
        }
    }

    public boolean isValidRepairItem(ItemStack repairItem) {
        Repairable repairable = get(DataComponents.REPAIRABLE);
        return repairable != null && repairable.isValidRepairItem(repairItem);
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }

    public boolean isEnchantable() {
        return has(DataComponents.ENCHANTABLE) && !isEnchanted();
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(this));
        enchantments.upgrade(enchantment, level);
        EnchantmentHelper.setEnchantments(this, enchantments.toImmutable());
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) shrink(amount);
    }

    public float getDestroySpeed(BlockState state) {
        Tool tool = get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        Tool tool = get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    public int getArmorDefense() {
        ItemAttributeModifiers modifiers = get(DataComponents.ATTRIBUTE_MODIFIERS);
        return modifiers == null ? 0 : (int) modifiers.armor();
    }

    public void inventoryTick(Level level, Entity owner, EquipmentSlot slot) {
        if (!isEmpty() && level instanceof ServerLevel serverLevel) getItem().inventoryTick(this, serverLevel, owner, slot);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
