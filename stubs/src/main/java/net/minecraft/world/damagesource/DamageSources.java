// Stand-in for Minecraft's DamageSources: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource source(ResourceKey<DamageType> key) { return source(key, null); }
	/**
	 * Makes a fresh DamageType from the key's path alone, not a registry lookup as in Minecraft.
	 */
	public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(new Holder.Reference<>(key, new DamageType(key.location().getPath())), entity); }
	public DamageSource magic() { return source(DamageTypes.MAGIC); }
	public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
	public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
	public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
}
