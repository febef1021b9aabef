// Stand-in for Minecraft's EquipmentAsset: marker type of the keys naming worn-armour textures.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
