// Stand-in for Minecraft's ItemEntity: a dropped stack with a pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay, age;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); moveTo(x, y, z, 0, 0); item = stack; }

	public ItemStack getItem() { return item; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public boolean hasPickUpDelay() { return pickupDelay > 0; }

	public void tick() {
		super.tick();
		// Always counts down in this stub, unlike Minecraft, where a delay of 32767 never expires.
		if (pickupDelay > 0) pickupDelay--;
		move();
		setDeltaMovement(getDeltaMovement().scale(0.98));
		if (++age >= 6000) discard();
	}
}
