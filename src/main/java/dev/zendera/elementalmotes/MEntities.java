/*
 * Registers the mote entity type, in the misc category and sized 0.5 by 0.7 blocks. attributes
 * supplies its attribute set when the mod bus fires attribute creation, through the listener added
 * in the mod constructor.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.mob.Mote;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public final class MEntities {
	private MEntities() {}

	public static final Supplier<EntityType<Mote>> MOTE = MReg.ENTITIES.register("mote",
			() -> EntityType.Builder.of(Mote::new, MobCategory.MISC)
					.sized(0.5F, 0.7F).eyeHeight(0.45F).clientTrackingRange(8).updateInterval(2)
					.build("mote"));

	public static void init() {}

	public static void attributes(EntityAttributeCreationEvent event) {
		event.put(MOTE.get(), Mote.attributes().build());
	}
}
