/*
 * Gives JEI the same five info texts that the EMI plugin shows: the mote core alone, and the
 * spark, charm, lantern and spawn egg groups. Each group is built as a list of fresh ItemStacks
 * from its item map and attached to one translation key.
 */
package dev.zendera.elementalmotes.compat.jei;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class MoteJei implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // JEI needs a plugin id that no other plugin uses; it is namespaced through
        // ElementalMotes.id with the path "jei".
        return ElementalMotes.id("jei");
    }

    @Override
    public void registerRecipes(final IRecipeRegistration registration) {
        registration.addItemStackInfo(new ItemStack(MItems.MOTE_CORE.get()),
                Component.translatable("elemental_motes.info.mote_core"));
        // With the list form, the single translated text is attached to every stack in the list,
        // so all the sparks share one entry. The keys are the same strings the EMI helper builds,
        // so both viewers read one language entry.
        registration.addItemStackInfo(MItems.SPARKS.values().stream()
                        .map(i -> new ItemStack(i.get())).toList(),
                Component.translatable("elemental_motes.info.mote_spark"));
        registration.addItemStackInfo(MItems.CHARMS.values().stream()
                        .map(i -> new ItemStack(i.get())).toList(),
                Component.translatable("elemental_motes.info.mote_charm"));
        registration.addItemStackInfo(MItems.LANTERNS.values().stream()
                        .map(i -> new ItemStack(i.get())).toList(),
                Component.translatable("elemental_motes.info.elemental_lantern"));
        registration.addItemStackInfo(MItems.EGGS.values().stream()
                        .map(i -> new ItemStack(i.get())).toList(),
                Component.translatable("elemental_motes.info.mote_spawn_egg"));
    }
}
