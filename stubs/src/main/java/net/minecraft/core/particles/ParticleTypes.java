// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
	/**
	 * These are not registered anywhere, unlike Minecraft's particle types.
	 */
	public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType();
	public static final SimpleParticleType FALLING_WATER = new SimpleParticleType();
	public static final ParticleType<BlockParticleOption> FALLING_DUST = new ParticleType<>();
	public static final SimpleParticleType CLOUD = new SimpleParticleType();
	public static final SimpleParticleType END_ROD = new SimpleParticleType();
	public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
	public static final SimpleParticleType POOF = new SimpleParticleType();
}
