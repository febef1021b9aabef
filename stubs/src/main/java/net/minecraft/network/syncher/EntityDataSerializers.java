// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

/**
 * Only BOOLEAN and INT exist here.
 */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>("boolean", Boolean.class);
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>("int", Integer.class);

    private EntityDataSerializers() {
    }
}
