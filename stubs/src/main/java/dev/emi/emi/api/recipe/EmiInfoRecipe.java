// Stand-in for EMI's EmiInfoRecipe: text for some stacks.
package dev.emi.emi.api.recipe;
import java.util.List;
import net.minecraft.network.chat.Component;
public record EmiInfoRecipe(List<dev.emi.emi.api.stack.EmiIngredient> getInputs, List<Component> getText, net.minecraft.resources.ResourceLocation getId) implements EmiRecipe {}
