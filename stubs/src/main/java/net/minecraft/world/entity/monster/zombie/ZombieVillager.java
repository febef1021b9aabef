// Stand-in for Minecraft's ZombieVillager: a golden apple cures a weakened one.
package net.minecraft.world.entity.monster.zombie;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ZombieVillager extends Zombie {
    private int villagerConversionTime;
    private UUID conversionStarter;

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.GOLDEN_APPLE) && hasEffect(MobEffects.WEAKNESS) && !isConverting()) {
            if (!player.hasInfiniteMaterials()) stack.shrink(1);
            if (!level().isClientSide()) startConverting(player.getUUID(), 3600 + getRandom().nextInt(2401));
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    public boolean isConverting() {
        return villagerConversionTime > 0;
    }

    protected void startConverting(UUID starter, int conversionTime) {
        this.conversionStarter = starter;
        this.villagerConversionTime = conversionTime;
        removeEffect(MobEffects.WEAKNESS);
        addEffect(new MobEffectInstance(MobEffects.STRENGTH, conversionTime, 0));
    }

    @Override
    public void tick() {
        if (!level().isClientSide() && isAlive() && isConverting()) {
            // Drops by one per tick; Minecraft speeds this up near iron bars and beds.
            villagerConversionTime--;
            if (villagerConversionTime <= 0 && level() instanceof ServerLevel serverLevel) {
                finishConversion(serverLevel);
                return;
            }
        }
        super.tick();
    }

    private void finishConversion(ServerLevel level) {
        // A fresh villager: unlike Minecraft's conversion, nothing carries over from the zombie
        // and the starting player gets no reputation.
        Villager villager = EntityTypes.VILLAGER.create(level, EntitySpawnReason.CONVERSION);
        if (villager == null) return;
        villager.snapTo(getX(), getY(), getZ());
        villager.finalizeSpawn(level, level.getCurrentDifficultyAt(blockPosition()), EntitySpawnReason.CONVERSION, null);
        discard();
        level.addFreshEntity(villager);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Unlike Minecraft, the conversion starter is not saved.
        output.putInt("ConversionTime", isConverting() ? villagerConversionTime : -1);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        villagerConversionTime = Math.max(0, input.getIntOr("ConversionTime", -1));
    }
}
