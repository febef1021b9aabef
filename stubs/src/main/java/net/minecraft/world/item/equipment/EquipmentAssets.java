// Stand-in for Minecraft's EquipmentAssets.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class EquipmentAssets {
    public static final ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID =
        ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
    public static final ResourceKey<EquipmentAsset> LEATHER = create("leather");
    public static final ResourceKey<EquipmentAsset> COPPER = create("copper");
    public static final ResourceKey<EquipmentAsset> IRON = create("iron");
    /**
     * Minecraft's EquipmentAssets has more keys, such as gold and netherite; only these four exist
     * here.
     */
    public static final ResourceKey<EquipmentAsset> DIAMOND = create("diamond");

    private EquipmentAssets() {
    }

    private static ResourceKey<EquipmentAsset> create(String name) {
        return ResourceKey.create(ROOT_ID, Identifier.withDefaultNamespace(name));
    }
}
