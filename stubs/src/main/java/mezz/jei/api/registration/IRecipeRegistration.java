// Stand-in for JEI's IRecipeRegistration: info pages.
package mezz.jei.api.registration;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
public interface IRecipeRegistration {
	void addItemStackInfo(List<ItemStack> stacks, Component... lines);
	default void addItemStackInfo(ItemStack stack, Component... lines) { addItemStackInfo(List.of(stack), lines); }
}
