// Stand-in for Minecraft's Sheep: shears take 1-3 white wool; a sheared sheep drops no wool on death.
package net.minecraft.world.entity.animal.sheep;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Sheep extends Animal {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores source and shears, so no sound plays and the wool is always white. Minecraft plays
     * the shear sound and drops wool of the sheep's colour.
     */
    public void shear(ServerLevel level, SoundSource source, ItemStack shears) {
        sheared = true;
        int count = 1 + getRandom().nextInt(3);
        for (int i = 0; i < count; i++) spawnAtLocation(level, new ItemStack(Items.WHITE_WOOL));
    }

    public boolean isSheared() { return sheared; }
    public void setSheared(boolean sheared) { this.sheared = sheared; }
    public boolean readyForShearing() { return isAlive() && !sheared && !isBaby(); }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.SHEARS) && readyForShearing()) {
            // Unlike Minecraft, the shears take no durability damage.
            if (level() instanceof ServerLevel serverLevel) shear(serverLevel, SoundSource.PLAYERS, stack);
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    protected List<ItemStack> lootDrops() {
        List<ItemStack> drops = super.lootDrops();
        if (sheared) drops.removeIf(stack -> stack.is(Items.WHITE_WOOL));
        return drops;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Sheared", sheared);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        sheared = input.getBooleanOr("Sheared", false);
    }
}
