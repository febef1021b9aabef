// Stand-in for Minecraft's GameEvent: named world events (recorded by Level.gameEvent).
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
    public static final GameEvent FLUID_PICKUP = new GameEvent("fluid_pickup");
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
}
