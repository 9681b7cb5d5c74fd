// Stand-in for Curios itself: slots from data/*/curios/entities, one stack each; equipping.
package top.theillusivec4.curios;
import com.google.gson.JsonParser;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.*;

public final class CuriosHost {
	private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
	private static Map<ResourceLocation, Set<String>> slots;

	public static synchronized Optional<ICuriosItemHandler> inventory(LivingEntity entity) {
		if (slots == null) load();
		Set<String> ids = slots.get(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
		return ids == null ? Optional.empty() : Optional.of(INVENTORIES.computeIfAbsent(entity, e -> {
			Map<String, ICurioStacksHandler> m = new TreeMap<>();
			for (String id : ids) {
				// One stack per slot, whereas Curios sizes each slot from its slot definition
				// data.
				ItemStack[] a = {ItemStack.EMPTY};
				IDynamicStackHandler h = new IDynamicStackHandler() {
					public int getSlots() { return a.length; }
					public ItemStack getStackInSlot(int i) { return a[i]; }
					public void setStackInSlot(int i, ItemStack s) { a[i] = s; }
				};
				m.put(id, () -> h);
			}
			return () -> m;
		}));
	}

	public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
		var h = CuriosApi.getCuriosInventory(entity).map(i -> i.getCurios().get(slot)).orElse(null);
		// Only the curios:<slot> tag and stack 0 are checked, whereas Curios also accepts
		// curios:curio items and asks the item whether it can be equipped.
		if (h == null || !stack.is(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", slot))) || !h.getStacks().getStackInSlot(0).isEmpty()) return false;
		h.getStacks().setStackInSlot(0, stack);
		return true;
	}

	/**
	 * Reads classpath data once, whereas Curios reloads slot data with datapacks.
	 */
	private static void load() {
		slots = new HashMap<>();
		try {
			for (var url : Collections.list(CuriosHost.class.getClassLoader().getResources("data"))) {
				var uri = url.toURI();
				if (uri.getScheme().equals("jar"))
					try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
				try (var walk = Files.walk(Path.of(uri), 4)) {
					for (Path p : (Iterable<Path>) walk::iterator)
						if (p.toString().matches(".*/data/[^/]+/curios/entities/[^/]+\\.json")) {
							var o = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
							for (var n : o.getAsJsonArray("entities"))
								for (var s : o.getAsJsonArray("slots"))
									slots.computeIfAbsent(ResourceLocation.parse(n.getAsString()), k -> new TreeSet<>()).add(s.getAsString());
						}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
