/*
 * Registers the mod's items: one core item, plus a spark, spawn egg, charm and lantern item for
 * each element. Each per-element group is a linked map keyed by element, so iteration follows
 * MoteRules.ELEMENTS. The static blocks run in textual order when init() loads the class. The
 * creative tab lists all of these, plus sized egg variants built by sizedEgg and a guide book.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.item.MoteCharmItem;
import dev.zendera.elementalmotes.item.MoteLanternItem;
import dev.zendera.elementalmotes.item.TooltipItem;
import dev.zendera.elementalmotes.mob.MoteElements;
import dev.zendera.elementalmotes.mob.MoteRules;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

public final class MItems {
	private MItems() {}

	public static final DeferredItem<TooltipItem> MOTE_CORE = MReg.ITEMS.registerItem("mote_core",
			p -> new TooltipItem(p, "item.elemental_motes.mote_core.tooltip"),
			new Item.Properties().rarity(Rarity.UNCOMMON));

	public static final Map<String, DeferredItem<TooltipItem>> SPARKS = new LinkedHashMap<>();

	static {
		for (String e : MoteRules.ELEMENTS) {
			SPARKS.put(e, MReg.ITEMS.registerItem("mote_spark_" + e,
					p -> new TooltipItem(p, "item.elemental_motes.mote_spark.tooltip"),
					new Item.Properties()));
		}
	}

	public static final Map<String, DeferredItem<DeferredSpawnEggItem>> EGGS = new LinkedHashMap<>();

	static {
		for (String e : MoteRules.ELEMENTS) {
			// A new tag is built on each pass, so each element's egg carries its own MoteKind
			// along with the mote type id and MoteFresh set to true.
			CompoundTag data = new CompoundTag();
			data.putString("id", ElementalMotes.id("mote").toString());
			data.putString("MoteKind", e);
			data.putBoolean("MoteFresh", true);
			EGGS.put(e, MReg.ITEMS.register("mote_spawn_egg_" + e,
					() -> new DeferredSpawnEggItem(MEntities.MOTE, MoteElements.color(e), 0xfff3c0,
							new Item.Properties().component(DataComponents.ENTITY_DATA,
									CustomData.of(data)))));
		}
	}

	public static final Map<String, DeferredItem<MoteCharmItem>> CHARMS = new LinkedHashMap<>();

	static {
		for (String e : MoteRules.ELEMENTS) {
			CHARMS.put(e, MReg.ITEMS.register("mote_charm_" + e,
					() -> new MoteCharmItem(e, new Item.Properties().stacksTo(1).rarity(Rarity.RARE))));
		}
	}

	public static final Map<String, DeferredItem<MoteLanternItem>> LANTERNS = new LinkedHashMap<>();

	static {
		for (String e : MoteRules.ELEMENTS) {
			LANTERNS.put(e, MReg.ITEMS.registerItem("elemental_lantern_" + e,
					p -> new MoteLanternItem(MBlocks.LANTERNS.get(e).get(), p, e),
					new Item.Properties()));
		}
	}

	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = MReg.TABS.register("main",
			() -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup." + ElementalMotes.MODID))
					.icon(() -> new ItemStack(MOTE_CORE.get()))
					.displayItems((params, out) -> {
						out.accept(MOTE_CORE.get());
						SPARKS.values().forEach(s -> out.accept(s.get()));
						CHARMS.values().forEach(c -> out.accept(c.get()));
						LANTERNS.values().forEach(l -> out.accept(l.get()));
						// For each element, the plain egg comes first, with no MoteSize in its
						// data. One sized egg follows for every size other than NORMAL.
						for (String e : MoteRules.ELEMENTS) {
							out.accept(EGGS.get(e).get()); // normal
							for (MoteRules.Size s : MoteRules.Size.values())
								if (s != MoteRules.Size.NORMAL) out.accept(sizedEgg(e, s));
						}
						out.accept(MoteGuide.book());
					})
					.build());

	/** A spawn egg of a kind and size, with its size in its data and its name in its title. */
	public static ItemStack sizedEgg(String kind, MoteRules.Size size) {
		// Starts from the element's registered egg, whose entity data already holds id, MoteKind
		// and MoteFresh. The next line adds MoteSize with the size's id, so a size with id x gives
		// MoteSize x.
		ItemStack stack = new ItemStack(EGGS.get(kind).get());
		CustomData.update(DataComponents.ENTITY_DATA, stack, t -> t.putString("MoteSize", size.id()));
		// The name comes from a translated pattern whose two arguments are the size name and the
		// plain egg's name, and it replaces the egg's default name.
		stack.set(DataComponents.ITEM_NAME, Component.translatable("item.elemental_motes.mote_spawn_egg.sized",
				Component.translatable("elemental_motes.size." + size.id()),
				Component.translatable("item.elemental_motes.mote_spawn_egg_" + kind)));
		return stack;
	}

	public static void init() {}
}
