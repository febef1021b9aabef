// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends BlockGetter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean isClientSide();

    RandomSource getRandom();

    void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void gameEvent(Entity entity, GameEvent event, BlockPos pos);

    void levelEvent(int type, BlockPos pos, int data);

    void scheduleTick(BlockPos pos, Fluid fluid, int delay);
}
