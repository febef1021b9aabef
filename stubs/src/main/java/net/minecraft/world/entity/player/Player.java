// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.NameAndId;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;

public abstract class Player extends LivingEntity {
    private final NameAndId nameAndId;
    private final Inventory inventory = new Inventory(this);
    /**
     * Never reassigned in this class; only an override of gameMode can report another mode.
     */
    private GameType gameType = GameType.SURVIVAL;
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;
    private int sleepTimer;
    private int enchantmentSeed;
    private int attackStrengthTicker;

    protected Player(Level level, NameAndId nameAndId) {
        super(EntityTypes.PLAYER, level);
        this.nameAndId = nameAndId;
        this.uuid = nameAndId.id();
        this.enchantmentSeed = random.nextInt();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public NameAndId nameAndId() { return nameAndId; }
    public Inventory getInventory() { return inventory; }

    @Override
    public Component getName() { return Component.literal(nameAndId.name()); }

    @Override
    public void tick() {
        attackStrengthTicker++;
        sleepTimer = isSleeping() ? Math.min(sleepTimer + 1, 100) : 0;
        super.tick();
    }

    @Override
    public void aiStep() {
        if (!isSpectator() && level() instanceof ServerLevel level) {
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> !e.isRemoved())) {
                item.playerTouch(this);
            }
        }
        inventory.tick();
        super.aiStep();
    }

    @Override
    protected void tickDeath() {
        deathTime++;
    }

    public GameType gameMode() { return gameType; }
    public boolean isCreative() { return gameMode() == GameType.CREATIVE; }
    @Override
    public boolean isSpectator() { return gameMode() == GameType.SPECTATOR; }
    public boolean hasInfiniteMaterials() { return isCreative(); }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only generic kills get through here; Minecraft lets through every type in its
        // bypasses-invulnerability tag, such as falling out of the world.
        return (isCreative() || isSpectator()) && !source.is(DamageTypes.GENERIC_KILL);
    }

    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
        // Ignores its arguments; Minecraft lets adventure players use items whose can-place-on
        // rules allow the block.
        return !isSpectator() && gameMode() != GameType.ADVENTURE;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setSelectedItem(stack == null ? ItemStack.EMPTY : stack);
        else super.setItemSlot(slot, stack);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        return drop(stack, false, includeThrower);
    }

    @Override
    protected void dropEquipment(ServerLevel level) {
        // Minecraft first destroys curse-of-vanishing items; this stub drops all of them.
        if (!Boolean.parseBoolean(level.getServer().getGameRules().get("keepInventory"))) inventory.dropAll();
    }

    @Override
    public void stopSleeping() {
        super.stopSleeping();
        sleepTimer = 0;
    }

    public void awardStat(Stat<?> stat, int amount) {
    }

    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Identifier id) { awardStat(Stats.CUSTOM.get(id), 1); }
    public void awardStat(Identifier id, int amount) { awardStat(Stats.CUSTOM.get(id), amount); }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperienceLevels(int levels) {
        // Minecraft also plays the level-up sound every fifth level; this stub doesn't.
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    public int getEnchantmentSeed() { return enchantmentSeed; }

    public void onEnchantmentPerformed(ItemStack stack, int levels) {
        giveExperienceLevels(-levels);
        enchantmentSeed = random.nextInt();
    }

    public float getAttackStrengthScale(float partialTick) {
        float delay = (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED));
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / delay));
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /**
     * Leaves out Minecraft's critical hits, sweeping, knockback and sprint effects.
     */
    public void attack(Entity target) {
        if (target.getBoundingBox().distanceToSqr(getEyePosition()) > entityInteractionRange() * entityInteractionRange()) return;
        InteractionResult result = AttackEntityCallback.EVENT.invoker().interact(this, level(), InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
        if (result != InteractionResult.PASS || isSpectator() || !(level() instanceof ServerLevel level)) return;
        float charge = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + attackBonus(getMainHandItem())
                + 3.0F * effectLevel(MobEffects.STRENGTH) - 4.0F * effectLevel(MobEffects.WEAKNESS);
        damage *= 0.2F + charge * charge * 0.8F;
        resetAttackStrengthTicker();
        if (damage > 0.0F && target.hurtServer(level, level.damageSources().playerAttack(this), damage) && !getMainHandItem().isEmpty()) {
            getMainHandItem().hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
        }
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
    }

    public double blockInteractionRange() {
        return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE) + (isCreative() ? 0.5 : 0.0);
    }

    public double entityInteractionRange() {
        return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE) + (isCreative() ? 2.0 : 0.0);
    }

    public float getDestroySpeed(BlockState state) {
        float speed = getMainHandItem().getDestroySpeed(state);
        speed *= 1.0F + 0.2F * effectLevel(MobEffects.HASTE);
        // Lacks Minecraft's mining fatigue and off-ground slowdowns, and divides in any water, not
        // only when the eyes are underwater.
        if (isInWater()) speed /= 5.0F;
        return speed;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Unlike Minecraft, neither the inventory nor the game mode is saved or loaded.
        super.addAdditionalSaveData(output);
        output.putInt("XpLevel", experienceLevel);
        output.putDouble("XpP", experienceProgress);
        output.putInt("XpTotal", totalExperience);
        output.putInt("SleepTimer", sleepTimer);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        experienceLevel = input.getIntOr("XpLevel", 0);
        experienceProgress = (float) input.getDoubleOr("XpP", 0.0);
        totalExperience = input.getIntOr("XpTotal", 0);
        sleepTimer = input.getIntOr("SleepTimer", 0);
    }
}
