// Stand-in for JEI itself: runs @JeiPlugin classes, records info pages.
package mezz.jei;
import java.util.*;
import mezz.jei.api.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
public final class JeiHost {
	public record Info(List<ItemStack> stacks, List<Component> lines) {}
	private static final List<Info> INFOS = new ArrayList<>();
	public static void start(List<Class<?>> modClasses) {
		INFOS.clear();
		// Only registerRecipes runs; JEI calls its other registration hooks too.
		net.neoforged.fml.loading.OptionalMods.plugins(modClasses, JeiPlugin.class, IModPlugin.class).forEach(p -> p.registerRecipes((stacks, lines) -> INFOS.add(new Info(stacks, List.of(lines)))));
	}
	public static List<Info> infos() { return INFOS; }
}
