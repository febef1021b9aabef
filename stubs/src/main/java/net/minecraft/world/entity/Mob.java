// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        for (EquipmentSlot slot : EquipmentSlot.values()) dropChances.put(slot, 0.085F);
        this.navigation = new PathNavigation(this);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {
    }

    /**
     * Here this only refills health; Minecraft also adds a random follow-range bonus and may make
     * the mob left-handed.
     */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData) {
        setHealth(getMaxHealth());
        return groupData;
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void aiStep() {
        if (level() instanceof ServerLevel serverLevel) {
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            // No mob-griefing game-rule check here, unlike Minecraft.
            if (canPickUpLoot() && isAlive()) {
                for (ItemEntity item : serverLevel.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.0, 1.0),
                        e -> !e.isRemoved() && !e.getItem().isEmpty() && !e.hasPickUpDelay())) {
                    pickUpItem(serverLevel, item);
                }
            }
        }
        super.aiStep();
    }

    protected void pickUpItem(ServerLevel level, ItemEntity entity) {
        ItemStack equipped = equipItemIfPossible(level, entity.getItem().copy());
        if (!equipped.isEmpty()) {
            entity.getItem().shrink(equipped.getCount());
            if (entity.getItem().isEmpty()) entity.discard();
        }
    }

    public ItemStack equipItemIfPossible(ServerLevel level, ItemStack stack) {
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        ItemStack current = getItemBySlot(slot);
        if (!stack.isEmpty() && canReplaceCurrentItem(stack, current, slot)) {
            if (!current.isEmpty() && random.nextFloat() < dropChances.get(slot)) drop(current, true, false);
            ItemStack result = stack.copyWithCount(1);
            setItemSlot(slot, result);
            dropChances.put(slot, 2.0F);
            setPersistenceRequired();
            return result;
        }
        return ItemStack.EMPTY;
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return equipmentSlotOf(stack);
    }

    /**
     * Compares only armour defence or attack bonus, ignoring enchantments, durability and
     * toughness that Minecraft weighs.
     */
    protected boolean canReplaceCurrentItem(ItemStack candidate, ItemStack current, EquipmentSlot slot) {
        if (current.isEmpty()) return true;
        if (slot.isArmor()) return candidate.getArmorDefense() > current.getArmorDefense();
        return attackBonus(candidate) > attackBonus(current);
    }

    @Override
    protected void dropEquipment(ServerLevel level) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = dropChances.get(slot);
            // Random drops here ignore the killer and its enchantments, which can raise the chance
            // in Minecraft.
            if (!stack.isEmpty() && chance > 0.0F && (chance > 1.0F || random.nextFloat() < chance)) {
                drop(stack, true, false);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public boolean canPickUpLoot() { return canPickUpLoot; }
    public void setCanPickUpLoot(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }

    public PathNavigation getNavigation() { return navigation; }
    public GoalSelector getGoalSelector() { return goalSelector; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    public void stepOn(BlockPos pos, BlockState state) {
        if (tickCount % 4 == 0) playStepSound(pos, state);
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Weapon, Strength and Weakness bonuses are added by hand here; in Minecraft they reach
        // attack damage through attribute modifiers.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + attackBonus(getMainHandItem())
                + 3.0F * effectLevel(MobEffects.STRENGTH) - 4.0F * effectLevel(MobEffects.WEAKNESS);
        DamageSource source = level.damageSources().mobAttack(this);
        return damage > 0.0F && target.hurtServer(level, source, damage);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("CanPickUpLoot", canPickUpLoot);
        output.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        canPickUpLoot = input.getBooleanOr("CanPickUpLoot", false);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
    }
}
