// Stand-in for Minecraft's EndPortalBlock: a player inside it goes to the End's spawn.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EndPortalBlock extends Block {
    public EndPortalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Vanilla moves any entity; this stub teleports only server players, immediately.
        if (entity instanceof ServerPlayer player) player.teleportTo(player.getServer().getLevel(Level.END), 100.5, 49, 0.5);
    }
}
