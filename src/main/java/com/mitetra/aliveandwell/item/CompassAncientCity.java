/*
 * Makes a compass point at the nearest ancient city. While the item is carried in the overworld, a
 * server tick re-runs a structure search every 40 ticks and stores the result on the stack as a
 * tracked lodestone target, which the CompassItem base class then points toward.
 */
package com.mitetra.aliveandwell.item;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

public class CompassAncientCity extends CompassItem {

    public CompassAncientCity(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel serverLevel, Entity entity, EquipmentSlot slot) {
        if (serverLevel.isClientSide()) return;
        // The search is costly, so it runs only when the holder's tick count is a multiple of 40.
        // At 20 ticks per second that is about twice a second.
        if (entity.tickCount % 40 != 0) return;
        if (serverLevel.dimension() != Level.OVERWORLD) return;

        var location = serverLevel.findNearestMapStructure(StructureTags.ON_ANCIENT_CITY_MAPS,
            entity.blockPosition(), 100, false);
        if (location != null) {
            stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(serverLevel.dimension(), location)), true));
        }
    }

    @Override
    public Component getName(ItemStack pStack) {
        // The name always comes from this item's own description id, whatever tracker component
        // the stack carries.
        return Component.translatable(this.getDescriptionId());
    }
}
