// Stand-in for Minecraft's Player: inventory, held items, cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();

	protected Player(Level level) { super(EntityType.PLAYER, level); }
	public Inventory getInventory() { return inventory; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public abstract boolean isCreative();
	public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(slot(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(slot(hand), stack); }
	private int slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND; }
	public void tick() { super.tick(); cooldowns.tick(); }
}
