// Stand-in for Minecraft's Inventory: 36 main, 4 armour and the offhand slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public static final int SLOT_OFFHAND = 40;
	private final ItemStack[] slots = new ItemStack[41];
	public int selected;

	public Inventory() { Arrays.fill(slots, ItemStack.EMPTY); }
	public int getContainerSize() { return slots.length; }
	/**
	 * Out-of-range slots throw in this stub, while Minecraft returns an empty stack.
	 */
	public ItemStack getItem(int i) { return slots[i]; }
	public void setItem(int i, ItemStack stack) { slots[i] = stack; }
}
