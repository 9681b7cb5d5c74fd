/*
 * Searches every Curios slot of a server player for a stack whose companion component holds a
 * given id, and reports whether one was found.
 */
package dev.zendera.elementalmotes.compat.curios;

import dev.zendera.elementalmotes.MComponents;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosCompat {

    private CuriosCompat() {
    }

    /** True when any Curios slot holds a stack whose {@code COMPANION} component matches. */
    public static boolean carries(final ServerPlayer player, final UUID companion) {
        // A player without a Curios inventory gives an empty Optional, which orElse turns into
        // false, so they count as not carrying the companion.
        return CuriosApi.getCuriosInventory(player).map(handler -> {
            for (final ICurioStacksHandler stacks : handler.getCurios().values()) {
                final IDynamicStackHandler slots = stacks.getStacks();
                for (int i = 0; i < slots.getSlots(); i++) {
                    final ItemStack stack = slots.getStackInSlot(i);
                    // Calling equals on the argument means a stack without the component, where
                    // get returns null, simply fails to match; companion itself must not be null.
                    if (companion.equals(stack.get(MComponents.COMPANION.get()))) {
                        return true;
                    }
                }
            }
            return false;
        }).orElse(false);
    }
}
