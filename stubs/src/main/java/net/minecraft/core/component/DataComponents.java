// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.Enchantment;

public class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = make("max_stack_size");
	public static final DataComponentType<Rarity> RARITY = make("rarity");
	public static final DataComponentType<Component> ITEM_NAME = make("item_name");
	public static final DataComponentType<CustomData> ENTITY_DATA = make("entity_data");
	public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = make("written_book_content");
	/**
	 * A plain map here; Minecraft's type is ItemEnchantments.
	 */
	public static final DataComponentType<Map<Holder<Enchantment>, Integer>> ENCHANTMENTS = make("enchantments");
	private static <T> DataComponentType<T> make(String name) {
		// Registered without codecs, unlike Minecraft's.
		return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), DataComponentType.<T>builder().build());
	}
}
