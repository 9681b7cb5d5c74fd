// Stand-in for EMI's EmiStack: an item stack.
package dev.emi.emi.api.stack;
import net.minecraft.world.item.ItemStack;
/**
 * EMI's version also covers fluids.
 */
public record EmiStack(ItemStack getItemStack) implements EmiIngredient {
	public static EmiStack of(net.minecraft.world.level.ItemLike item) { return new EmiStack(new ItemStack(item)); }
	public java.util.List<EmiStack> getEmiStacks() { return java.util.List.of(this); }
}
