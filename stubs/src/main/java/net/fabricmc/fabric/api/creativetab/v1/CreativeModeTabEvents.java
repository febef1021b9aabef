// Stand-in for Fabric's CreativeModeTabEvents.
package net.fabricmc.fabric.api.creativetab.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    public static final Event<ModifyOutputAll> MODIFY_OUTPUT_ALL = EventFactory.createArrayBacked(ModifyOutputAll.class,
        callbacks -> (group, output) -> {
            for (ModifyOutputAll callback : callbacks) callback.modifyOutput(group, output);
        });

    private CreativeModeTabEvents() {
    }

    @FunctionalInterface
    public interface ModifyOutputAll {
        void modifyOutput(CreativeModeTab group, FabricCreativeModeTabOutput output);
    }
}
