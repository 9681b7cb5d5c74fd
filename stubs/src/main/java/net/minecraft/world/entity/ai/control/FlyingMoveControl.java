// Stand-in for Minecraft's FlyingMoveControl: flies straight to the wanted spot.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
	/**
	 * The turn limit and hovering are ignored in this stub, unlike Minecraft.
	 */
	public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) { super(mob); }
	protected double speed() { return speedModifier * mob.getAttributeValue(Attributes.FLYING_SPEED); }
	protected Vec3 step(Vec3 offset) { return offset; }
}
