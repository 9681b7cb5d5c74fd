// Stand-in for Minecraft's Attributes: the vanilla attributes used here.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;

public final class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = make("max_health", 20), FLYING_SPEED = make("flying_speed", 0.4),
			MOVEMENT_SPEED = make("movement_speed", 0.7), FOLLOW_RANGE = make("follow_range", 32);

	/**
	 * Attributes have no minimum or maximum in this stub, unlike Minecraft's ranged attributes,
	 * which clamp values.
	 */
	private static Holder<Attribute> make(String name, double value) {
		return new Holder.Reference<>(ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("attribute")),
				ResourceLocation.withDefaultNamespace("generic." + name)), new Attribute(value));
	}
}
