// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeMobEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    private BlockPos sleepingPos;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type.getDefaultAttributes();
        this.attributes = (supplier != null ? supplier : createLivingAttributes().build()).createInstances();
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.EMPTY);
        this.health = getMaxHealth();
    }

    /**
     * Holds five attributes, including follow range; Minecraft's living list is longer and adds
     * follow range only at the mob level.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) tickEffects();
        if (isDeadOrDying()) {
            tickDeath();
            return;
        }
        aiStep();
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) discard();
    }

    /**
     * Horizontal damping is a fixed 0.6 here; Minecraft takes it from the friction of the block
     * underfoot, or 0.91 while airborne.
     */
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        double dy = isInWater() ? 0.0 : motion.y - 0.08;
        move(new Vec3(motion.x, dy, motion.z));
        Vec3 after = getDeltaMovement();
        setDeltaMovement(after.x * 0.6, onGround() ? 0.0 : after.y * 0.98, after.z * 0.6);
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return false; }

    /**
     * There is no hurt cooldown, knockback, shield block, resistance or absorption here, unlike
     * Minecraft, so every positive hit lands in full after armour.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        if (isRemoved() || dead || isDeadOrDying() || isInvulnerableTo(level, source) || damage <= 0.0F) return false;
        if (isSleeping()) stopSleeping();
        float dealt = damage;
        if (!source.type().bypassesArmor()) {
            dealt = CombatRules.getDamageAfterAbsorb(this, dealt, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        }
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this) lastHurtByMob = attacker;
        setHealth(getHealth() - dealt);
        if (isDeadOrDying()) {
            die(source);
            dropEquipment(level);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropFromLootTable(serverLevel, source, source.getEntity() instanceof net.minecraft.world.entity.player.Player);
        }
    }

    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) {
        for (ItemStack stack : lootDrops()) spawnAtLocation(level, stack);
    }

    /**
     * Drops exactly one of each listed item, with no random counts or looting bonus, where
     * Minecraft rolls the type's loot table.
     */
    protected List<ItemStack> lootDrops() {
        List<ItemStack> drops = new ArrayList<>();
        for (Identifier id : getType().getLoot()) {
            Item item = BuiltInRegistries.ITEM.getValue(id);
            if (item != null) drops.add(new ItemStack(item));
        }
        return drops;
    }

    protected void dropEquipment(ServerLevel level) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (!stack.isEmpty()) {
                drop(stack, true, false);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level, getX(), getY() + 0.5, getZ(), stack);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
        return entity;
    }

    public ItemEntity drop(ItemStack stack, boolean randomly, boolean includeThrower) {
        ItemEntity entity = createItemStackToDrop(stack, randomly, includeThrower);
        if (entity != null) level().addFreshEntity(entity);
        return entity;
    }

    protected ItemEntity createItemStackToDrop(ItemStack stack, boolean randomly, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + getBbHeight() * 0.85, getZ(), stack);
        entity.setDefaultPickUpDelay();
        if (includeThrower) entity.setThrower(this);
        if (randomly) {
            float speed = random.nextFloat() * 0.5F;
            double angle = random.nextFloat() * Math.PI * 2;
            entity.setDeltaMovement(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
        } else {
            double yaw = Math.toRadians(getYRot());
            entity.setDeltaMovement(-Math.sin(yaw) * 0.3, 0.1, Math.cos(yaw) * 0.3);
        }
        return entity;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    /**
     * A missing attribute falls back to its default here; Minecraft throws for an attribute the
     * entity does not have.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.getValue() : attribute.value().getDefaultValue();
    }

    /**
     * Armour items add their defence directly here, so the sum is not capped at the armour
     * attribute's maximum; in Minecraft armour reaches the attribute only through item modifiers.
     */
    public int getArmorValue() {
        double armor = getAttributeValue(Attributes.ARMOR);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor()) armor += getItemBySlot(slot).getArmorDefense();
        }
        return (int) Math.floor(armor);
    }

    protected static float attackBonus(ItemStack stack) {
        ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        return modifiers == null ? 0.0F : (float) modifiers.attackDamage();
    }

    public static EquipmentSlot equipmentSlotOf(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null ? equippable.slot() : EquipmentSlot.MAINHAND;
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance old = activeMobEffects.get(instance.getEffect());
        if (old == null) {
            activeMobEffects.put(instance.getEffect(), instance);
            return true;
        }
        return old.update(instance);
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeMobEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeMobEffects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeMobEffects.remove(effect) != null; }

    protected int effectLevel(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeMobEffects.get(effect);
        return instance == null ? 0 : instance.getAmplifier() + 1;
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeMobEffects.values())) {
            if (!instance.tick(this)) activeMobEffects.remove(instance.getEffect(), instance);
        }
    }

    public float getSpeed() {
        return (float) (getAttributeValue(Attributes.MOVEMENT_SPEED) * Math.max(0.0, 1.0 - 0.15 * effectLevel(MobEffects.SLOWNESS)));
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.get(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.EMPTY : stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getWeaponItem() { return getMainHandItem(); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand.asEquipmentSlot()); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand.asEquipmentSlot(), stack); }

    public void onEquippedItemBroken(ItemStack brokenItem, EquipmentSlot slot) {
        if (getItemBySlot(slot).isEmpty()) setItemSlot(slot, ItemStack.EMPTY);
        level().playSound(null, blockPosition(), net.minecraft.sounds.SoundEvents.ITEM_BREAK, net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 1.0F);
    }

    public boolean isBaby() { return false; }
    public boolean isSleeping() { return sleepingPos != null; }
    public void stopSleeping() { sleepingPos = null; }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("Health", health);
        output.putInt("DeathTime", deathTime);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        this.health = (float) input.getDoubleOr("Health", getMaxHealth());
        this.deathTime = input.getIntOr("DeathTime", 0);
    }
}
