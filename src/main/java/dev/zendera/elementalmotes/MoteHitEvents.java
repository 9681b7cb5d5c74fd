package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.mob.Mote;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public final class MoteHitEvents {
	private MoteHitEvents() {}

	/**
	 * Damage dealt to a mote on the server by a damage type from the elemental_motes:hit tags
	 * counts as an elemental hit.
	 */
	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Post fires after the damage is applied. getNewDamage is therefore the amount actually
		// dealt, after reductions.
		if (!(event.getEntity() instanceof Mote mote) || !(mote.level() instanceof ServerLevel)) return;
		String element = MoteApi.elementOf(event.getSource());
		// Damage whose type is in no hit tag is ignored.
		if (element != null) MoteApi.hit(mote, element, event.getNewDamage());
	}
}
