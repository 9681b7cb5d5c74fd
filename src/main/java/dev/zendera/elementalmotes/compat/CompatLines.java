/*
 * Builds the styled, translatable info lines that the compat integrations show for a mote and for
 * a lantern.
 */
package dev.zendera.elementalmotes.compat;

import dev.zendera.elementalmotes.mob.Mote;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/** The info lines shared by the compat integrations. */
public final class CompatLines {
    private CompatLines() {
    }

    public static List<Component> moteLines(Mote mote) {
        List<Component> lines = new ArrayList<>();
        // The size's own translation is nested as the argument, keyed by its base size id, so id x
        // gives elemental_motes.size.x.
        lines.add(Component.translatable("elemental_motes.compat.size",
                        Component.translatable("elemental_motes.size." + mote.baseSize().id()))
                .withStyle(ChatFormatting.GRAY));
        if (mote.companion())
            lines.add(Component.translatable("elemental_motes.compat.companion").withStyle(ChatFormatting.GREEN));
        return lines;
    }

    public static Component lanternLine(String element) {
        // The element string is appended to the key as given, so each element needs its own
        // translation.
        return Component.translatable("block.elemental_motes.elemental_lantern.effect." + element)
                .withStyle(ChatFormatting.DARK_AQUA);
    }
}
