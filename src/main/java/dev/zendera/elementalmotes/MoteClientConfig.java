/*
 * Builds the client config spec, whose effects section holds an effect quality enum (default FULL)
 * and a trails flag (default true). Callers read these through quality() and trails(), which
 * return the defaults until the spec is loaded, so the values can be read before the config file
 * exists.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.mob.MoteRules;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-side settings of the mod's visual effects. */
public final class MoteClientConfig {
	private MoteClientConfig() {}

	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.EnumValue<MoteRules.EffectQuality> QUALITY;
	public static final ModConfigSpec.BooleanValue TRAILS;

	static {
		ModConfigSpec.Builder b = new ModConfigSpec.Builder();
		b.push("effects");
		QUALITY = b.comment("How many ambient particles motes and lanterns draw: OFF, REDUCED (half) or FULL.")
				.defineEnum("quality", MoteRules.EffectQuality.FULL);
		TRAILS = b.comment("Whether moving motes leave a short trail of dust in their colour.")
				.define("trails", true);
		b.pop();
		SPEC = b.build();
	}

	public static MoteRules.EffectQuality quality() {
		return SPEC.isLoaded() ? QUALITY.get() : QUALITY.getDefault();
	}

	public static boolean trails() {
		return SPEC.isLoaded() ? TRAILS.get() : TRAILS.getDefault();
	}
}
