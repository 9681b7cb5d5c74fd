// Stand-in for Minecraft's DamageSource: a damage type and its causer.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Holder<DamageType> type, Entity getEntity) {
	public boolean is(TagKey<DamageType> tag) { return type.is(tag); }
}
