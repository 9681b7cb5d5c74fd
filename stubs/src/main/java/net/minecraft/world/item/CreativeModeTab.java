// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final DisplayItemsGenerator generator;
	private List<ItemStack> displayItems = List.of();
	private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }
	public static Builder builder() { return new Builder(); }
	public List<ItemStack> getDisplayItems() { return displayItems; }
	public void buildContents(ItemDisplayParameters parameters) {
		List<ItemStack> out = new ArrayList<>();
		generator.accept(parameters, stack -> {
			if (out.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack))) throw new IllegalStateException("Duplicate " + stack);
			out.add(stack);
		});
		displayItems = out;
	}
	public record ItemDisplayParameters(boolean hasPermissions) {}
	public interface Output {
		void accept(ItemStack stack);
		default void accept(ItemLike item) { accept(new ItemStack(item)); }
	}
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}
	public static class Builder {
		private DisplayItemsGenerator generator;
		/**
		 * The title and icon are ignored in this stub, while Minecraft's tab keeps both for its
		 * display.
		 */
		public Builder title(Component title) { return this; }
		public Builder icon(Supplier<ItemStack> icon) { return this; }
		public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
		public CreativeModeTab build() { return new CreativeModeTab(generator); }
	}
}
