// Stand-in for EMI's EmiRegistry.
package dev.emi.emi.api;
public interface EmiRegistry { void addRecipe(dev.emi.emi.api.recipe.EmiRecipe recipe); }
