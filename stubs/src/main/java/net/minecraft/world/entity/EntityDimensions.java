// Stand-in for Minecraft's EntityDimensions: width, height, eye height.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, float eyeHeight) {
	public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85F); }
	/**
	 * Scales every value, unlike Minecraft, where fixed dimensions stay unchanged.
	 */
	public EntityDimensions scale(float f) { return new EntityDimensions(width * f, height * f, eyeHeight * f); }
	public EntityDimensions withEyeHeight(float eye) { return new EntityDimensions(width, height, eye); }
}
