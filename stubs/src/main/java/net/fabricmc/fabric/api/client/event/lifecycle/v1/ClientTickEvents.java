// Stand-in for Fabric's ClientTickEvents: END_CLIENT_TICK fired at the end of Minecraft.tick().
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    private ClientTickEvents() {}

    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class,
            callbacks -> client -> { for (EndTick c : callbacks) c.onEndTick(client); });

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
