package dev.zendera.elementalmotes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/** The Mote Guide: a written book about the motes, their elements, the charms and the lanterns. */
public final class MoteGuide {
	private MoteGuide() {}

	/** Pages elemental_motes.guide.page.1 to .6 in the language files. */
	public static final int PAGES = 6;

	public static ItemStack book() {
		List<Filterable<Component>> pages = new ArrayList<>();
		for (int i = 1; i <= PAGES; i++) {
			pages.add(Filterable.passThrough(Component.translatable(ElementalMotes.MODID + ".guide.page." + i)));
		}
		ItemStack stack = new ItemStack(Items.WRITTEN_BOOK);
		// The book's own title is plain text; the item name is translated.
		stack.set(DataComponents.WRITTEN_BOOK_CONTENT,
				new WrittenBookContent(Filterable.passThrough("Mote Guide"), "Elemental Motes", 0, pages, true));
		stack.set(DataComponents.ITEM_NAME, Component.translatable(ElementalMotes.MODID + ".guide.title"));
		return stack;
	}
}
