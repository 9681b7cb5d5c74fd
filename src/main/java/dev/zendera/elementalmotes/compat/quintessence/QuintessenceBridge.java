/*
 * Turns Quintessence spell events into mote behaviour. A spell hit on a mote passes the element
 * path and the damage to MoteApi.hit. A finished cast passes the caster and the element path to
 * MoteApi.attract.
 */
package dev.zendera.elementalmotes.compat.quintessence;

import dev.zendera.elementalmotes.MoteApi;
import dev.zendera.elementalmotes.mob.Mote;
import dev.zendera.quintessence.api.event.SpellCastEvent;
import dev.zendera.quintessence.api.event.SpellHitEvent;

import net.neoforged.bus.api.SubscribeEvent;

/** Forwards Quintessence spell hits and casts to motes. */
public final class QuintessenceBridge {

    private QuintessenceBridge() {
    }

    @SubscribeEvent
    public static void onHit(final SpellHitEvent event) {
        // Spells with no element are ignored by both handlers, because only the path string of the
        // element id is forwarded.
        if (event.target() instanceof Mote mote && event.element() != null) {
            MoteApi.hit(mote, event.element().getPath(), event.damage());
        }
    }

    @SubscribeEvent
    public static void onCast(final SpellCastEvent.Post event) {
        if (event.element() != null) {
            MoteApi.attract(event.caster(), event.element().getPath());
        }
    }
}
