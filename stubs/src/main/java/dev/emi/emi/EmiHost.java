// Stand-in for EMI itself: runs @EmiEntrypoint classes, records recipes.
package dev.emi.emi;
import dev.emi.emi.api.*;
import dev.emi.emi.api.recipe.EmiRecipe;
import java.util.*;
public final class EmiHost {
	private static final List<EmiRecipe> RECIPES = new ArrayList<>();
	public static void start(List<Class<?>> modClasses) {
		RECIPES.clear();
		net.neoforged.fml.loading.OptionalMods.plugins(modClasses, EmiEntrypoint.class, EmiPlugin.class).forEach(p -> p.register(RECIPES::add));
	}
	public static List<EmiRecipe> recipes() { return RECIPES; }
}
