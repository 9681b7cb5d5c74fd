/*
 * Adds EMI info pages for mote items: one for the core alone, then one each for the sparks,
 * charms, lanterns and spawn eggs, with each group gathered from the values of its item map. Every
 * page goes through the private helper, which builds both the translation key and the recipe id
 * from one key string.
 */
package dev.zendera.elementalmotes.compat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MItems;

import java.util.List;

import net.minecraft.network.chat.Component;

/** EMI info pages for Elemental Motes. */
@EmiEntrypoint
public class MoteEmi implements EmiPlugin {

    @Override
    public void register(final EmiRegistry registry) {
        // The five keys must stay distinct, because each one also becomes a recipe id.
        info(registry, "mote_core", List.of(EmiStack.of(MItems.MOTE_CORE.get())));
        info(registry, "mote_spark", MItems.SPARKS.values().stream().map(i -> EmiStack.of(i.get())).toList());
        info(registry, "mote_charm", MItems.CHARMS.values().stream().map(i -> EmiStack.of(i.get())).toList());
        info(registry, "elemental_lantern",
                MItems.LANTERNS.values().stream().map(i -> EmiStack.of(i.get())).toList());
        info(registry, "mote_spawn_egg", MItems.EGGS.values().stream().map(i -> EmiStack.of(i.get())).toList());
    }

    /** Adds one info page for the given stacks, with its text and id derived from {@code key}. */
    private static void info(final EmiRegistry registry, final String key, final List<? extends EmiIngredient> stacks) {
        // For key "mote_spark" the text key is elemental_motes.info.mote_spark and the id is
        // ElementalMotes.id("info/mote_spark"); copyOf turns the wildcard-typed list into a plain
        // list of ingredients for the recipe.
        registry.addRecipe(new EmiInfoRecipe(List.copyOf(stacks),
                List.of(Component.translatable("elemental_motes.info." + key)), ElementalMotes.id("info/" + key)));
    }
}
