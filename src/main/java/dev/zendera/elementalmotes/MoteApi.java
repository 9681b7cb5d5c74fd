package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.mob.Mote;
import dev.zendera.elementalmotes.mob.MoteRules;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public final class MoteApi {
	private MoteApi() {}

	/** The damage type tag of the elemental hits of one element. */
	public static TagKey<DamageType> hitTag(String element) {
		// For fire this is elemental_motes:hit/fire. A new key is built on each call.
		return TagKey.create(Registries.DAMAGE_TYPE, ElementalMotes.id("hit/" + element));
	}

	/**
	 * The element of a damage source, or null if it is no elemental hit.
	 */
	public static String elementOf(DamageSource source) {
		// Elements are checked in ELEMENTS order and the first match wins. A type in two hit tags
		// therefore counts as the earlier element.
		for (String e : MoteRules.ELEMENTS) {
			if (source.is(hitTag(e))) return e;
		}
		return null;
	}

	/**
	 * The mote reacts to an elemental hit. Does nothing without an element, for non-mote
	 * entities or off the server.
	 */
	public static void hit(LivingEntity target, String element, float damage) {
		if (element == null || !(target instanceof Mote mote) || !(target.level() instanceof ServerLevel level)) {
			return;
		}
		mote.onElementHit(level, damage, element);
	}

	/**
	 * Lets the caster attract motes of the element nearby.
	 */
	public static void attract(ServerPlayer caster, String element) {
		// Which motes respond, and how far, is decided by Mote.attractNear.
		Mote.attractNear(caster, element);
	}
}
