// Stand-in for Minecraft's ItemEntity: a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    private Entity thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityTypes.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public void setDefaultPickUpDelay() { this.pickupDelay = 10; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
    public void setThrower(Entity thrower) { this.thrower = thrower; }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(getDeltaMovement());
        Vec3 after = getDeltaMovement();
        // Flat ground friction and no bounce, unlike Minecraft's block friction and half-speed
        // bounce.
        double friction = onGround() ? 0.5 : 0.98;
        setDeltaMovement(after.x * friction, onGround() ? 0.0 : after.y * 0.98, after.z * friction);
        age++;
        if (!level().isClientSide() && age >= 6000) discard();
    }

    public void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay > 0 || isRemoved()) return;
        player.getInventory().add(item);
        if (item.isEmpty()) discard();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // The stack isn't saved, so a reloaded item holds ItemStack.EMPTY and discards itself on
        // its first tick. Minecraft saves the item.
        output.putInt("Age", age);
        output.putInt("PickupDelay", pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        age = input.getIntOr("Age", 0);
        pickupDelay = input.getIntOr("PickupDelay", 0);
    }
}
