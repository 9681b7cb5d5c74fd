// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
	public static int getEnchantmentLevel(Holder<Enchantment> enchantment, LivingEntity entity) {
		int best = 0;
		// Only the two hands are read, unlike Minecraft, which checks every equipment slot.
		for (InteractionHand hand : InteractionHand.values())
			best = Math.max(best, entity.getItemInHand(hand).getOrDefault(DataComponents.ENCHANTMENTS, Map.<Holder<Enchantment>, Integer>of()).getOrDefault(enchantment, 0));
		return best;
	}
}
