// Stand-in for Minecraft's DamageTypes: vanilla damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class DamageTypes {
	/**
	 * Only five of Minecraft's damage type keys.
	 */
	public static final ResourceKey<DamageType> ON_FIRE = key("on_fire"), DROWN = key("drown"), MAGIC = key("magic"), MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack");

	private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
