// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

/**
 * Only forces four classes to load. Minecraft's bootStrap also sets up and validates its
 * registries and other game state.
 */
public final class Bootstrap {
    private static volatile boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (String name : new String[] {
                "net.minecraft.world.level.material.Fluids",
                "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityTypes"}) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Bootstrap: missing " + name, e);
            }
        }
    }
}
