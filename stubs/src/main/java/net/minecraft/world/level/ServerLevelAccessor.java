// Stand-in for Minecraft's ServerLevelAccessor: a level access that can name its ServerLevel (spawn code).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
