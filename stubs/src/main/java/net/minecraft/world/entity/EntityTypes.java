// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.Boat;

public final class EntityTypes {
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, Zombie::createAttributes, "rotten_flesh");
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", ZombieVillager::new, MobCategory.MONSTER, 0.6F, 1.95F, Zombie::createAttributes, "rotten_flesh");
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F, ZombifiedPiglin::createAttributes, "rotten_flesh", "gold_nugget");
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F, AbstractSkeleton::createAttributes, "bone", "arrow");
    public static final EntityType<Stray> STRAY = register("stray", Stray::new, MobCategory.MONSTER, 0.6F, 1.99F, AbstractSkeleton::createAttributes, "bone", "arrow");
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F, Spider::createAttributes, "string");
    /**
     * Creeper gets the generic monster attribute set here, while Minecraft gives creepers their
     * own attribute set with a lower movement speed.
     */
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F, Monster::createMonsterAttributes, "gunpowder");
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, MobCategory.MONSTER, 0.6F, 1.95F, Witch::createAttributes, "glass_bottle");
    public static final EntityType<Phantom> PHANTOM = register("phantom", Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F, Monster::createMonsterAttributes, "phantom_membrane");
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F, EnderMan::createAttributes, "ender_pearl");
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, MobCategory.MONSTER, 0.52F, 0.52F, Monster::createMonsterAttributes, "slime_ball");
    /**
     * Villager uses the generic mob attributes here, where Minecraft gives villagers their own
     * attribute set with a different movement speed.
     */
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F, Mob::createMobAttributes);
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F, () -> Animal.createAnimalAttributes(4.0), "feather", "chicken");
    public static final EntityType<Cow> COW = register("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F, () -> Animal.createAnimalAttributes(10.0), "beef", "leather");
    public static final EntityType<Pig> PIG = register("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F, () -> Animal.createAnimalAttributes(10.0), "porkchop");
    public static final EntityType<Sheep> SHEEP = register("sheep", Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F, () -> Animal.createAnimalAttributes(8.0), "white_wool", "mutton");
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F, LivingEntity::createLivingAttributes);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F, Player::createAttributes);
    public static final EntityType<EndCrystal> END_CRYSTAL = register("end_crystal", EndCrystal::new, MobCategory.MISC, 2.0F, 2.0F, null);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F, null);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, null);
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", FallingBlockEntity::new, MobCategory.MISC, 0.98F, 0.98F, null);
    public static final EntityType<Boat> OAK_BOAT = register("oak_boat", Boat::new, MobCategory.MISC, 1.375F, 0.5625F, null);

    private EntityTypes() {
    }

    /**
     * Unlike Minecraft, where drops come from data-driven loot tables and default attributes live
     * in a separate default-attributes map, this stub keeps both on the type itself, with loot as
     * a fixed list of item ids in the default namespace.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityType.EntityFactory<T> factory, MobCategory category,
                                                             float width, float height, Supplier<AttributeSupplier.Builder> attributes, String... loot) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, attributes,
                Arrays.stream(loot).map(Identifier::withDefaultNamespace).toList());
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), type);
    }
}
