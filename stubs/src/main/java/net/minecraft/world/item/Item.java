// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        // A missing id throws IllegalStateException here, while the game throws
        // NullPointerException with the same message.
        if (properties.id == null) throw new IllegalStateException("Item id not set");
        this.components = new LinkedHashMap<>(properties.components);
        String kind = properties.blockDescriptionPrefix ? "block." : "item.";
        this.descriptionId = kind + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }

    @Override
    public Item asItem() { return this; }

    @SuppressWarnings("unchecked")
    public <T> T defaultComponent(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean hasDefaultComponent(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public String getDescriptionId() { return descriptionId; }

    public Component getName() { return Component.translatable(descriptionId); }

    /**
     * The stack is ignored here, while the game reads the stack's item_name component, so a
     * renamed item name shows only there.
     */
    public Component getName(ItemStack stack) { return getName(); }

    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The game first starts consuming when there is a consumable component, and it only swaps
        // equipment marked swappable. It also fails when the worn item carries Curse of Binding
        // outside creative or matches the held item and components. None of that is checked here.
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable != null) {
            EquipmentSlot slot = equippable.slot();
            ItemStack worn = player.getItemBySlot(slot);
            player.setItemSlot(slot, stack.copy());
            return InteractionResult.SUCCESS.heldItemTransformedTo(worn.isEmpty() ? ItemStack.EMPTY : worn.copy());
        }
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltipAdder, TooltipFlag flag) {
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
    }

    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? descriptionId : id.toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        Level level();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;

        /**
         * Only a max stack size of 64 and empty enchantments are preset here, while the game's
         * default components also include repair cost, rarity, attribute modifiers and lore.
         */
        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) components.remove(type);
            else components.put(type, value);
            return this;
        }

        public Properties stacksTo(int max) {
            return component(DataComponents.MAX_STACK_SIZE, max);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties food(FoodProperties food) {
            return component(DataComponents.FOOD, food);
        }

        public Properties repairable(TagKey<Item> repairItems) {
            return component(DataComponents.REPAIRABLE, new Repairable(repairItems));
        }

        public Properties enchantable(int value) {
            return component(DataComponents.ENCHANTABLE, new Enchantable(value));
        }

        public Properties attributes(float attackDamage, float attackSpeed) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.weapon(attackDamage, attackSpeed));
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return material.applySwordProperties(this, attackDamage, attackSpeed);
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed);
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed);
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_SHOVEL, attackDamage, attackSpeed);
        }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_HOE, attackDamage, attackSpeed);
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return durability(type.getDurability(material.durability()))
                .component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.armor(
                    material.defense().getOrDefault(type, 0), material.toughness(), material.knockbackResistance()))
                .enchantable(material.enchantmentValue())
                .component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(),
                    java.util.Optional.of(material.assetId())))
                .repairable(material.repairIngredient());
        }
    }
}
