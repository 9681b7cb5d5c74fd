// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final Map<DataComponentType<?>, Object> components;
	public Item(Properties properties) { components = properties.components; }
	public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
	public Item asItem() { return this; }
	/**
	 * Always passes in this stub; Minecraft's starts eating when the item has a food component.
	 */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
	public String getDescriptionId() { return "item." + BuiltInRegistries.ITEM.getKey(this).toLanguageKey(); }
	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}
	public static class Properties {
		/**
		 * Starts with stack size and rarity only; Minecraft's defaults also include empty lore,
		 * enchantments and attribute modifiers.
		 */
		final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));
		public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }
		public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
		public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}
}
