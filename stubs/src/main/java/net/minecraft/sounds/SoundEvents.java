// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only a handful of vanilla's sound events are declared in this stub.
 */
public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = registerForHolder("item.armor.equip_iron");
    public static final SoundEvent BOTTLE_FILL = register("item.bottle.fill");
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_EMPTY_LAVA = register("item.bucket.empty_lava");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
    public static final SoundEvent BUCKET_FILL_LAVA = register("item.bucket.fill_lava");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
    public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact");
    public static final SoundEvent ITEM_BREAK = register("entity.item.break");
    public static final SoundEvent STONE_STEP = register("block.stone.step");
    public static final SoundEvent STONE_PLACE = register("block.stone.place");
    public static final SoundEvent STONE_HIT = register("block.stone.hit");
    public static final SoundEvent WOOD_STEP = register("block.wood.step");
    public static final SoundEvent WOOD_PLACE = register("block.wood.place");
    public static final SoundEvent WOOD_HIT = register("block.wood.hit");
    public static final SoundEvent GRAVEL_STEP = register("block.gravel.step");
    public static final SoundEvent GRAVEL_PLACE = register("block.gravel.place");
    public static final SoundEvent GRAVEL_HIT = register("block.gravel.hit");
    public static final SoundEvent SAND_STEP = register("block.sand.step");
    public static final SoundEvent SAND_PLACE = register("block.sand.place");
    public static final SoundEvent SAND_HIT = register("block.sand.hit");
    public static final SoundEvent GRASS_STEP = register("block.grass.step");
    public static final SoundEvent GRASS_PLACE = register("block.grass.place");
    public static final SoundEvent GRASS_HIT = register("block.grass.hit");
    public static final SoundEvent ANVIL_STEP = register("block.anvil.step");
    public static final SoundEvent ANVIL_PLACE = register("block.anvil.place");
    public static final SoundEvent ANVIL_HIT = register("block.anvil.hit");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        return registerForHolder(name).value();
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.registerMapping(ResourceKey.create(Registries.SOUND_EVENT, id),
            SoundEvent.createVariableRangeEvent(id));
    }
}
