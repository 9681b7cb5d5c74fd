// Stand-in for Minecraft's MobEffects: the vanilla effects used here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class MobEffects {
	/**
	 * Only three of Minecraft's effects.
	 */
	public static final Holder<MobEffect> DIG_SPEED = register("haste"), WATER_BREATHING = register("water_breathing"), SLOW_FALLING = register("slow_falling");

	private static Holder<MobEffect> register(String name) { return new Holder.Reference<>(ResourceKey.create(Registries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name)), new MobEffect(name)); }
}
