// Stand-in for Minecraft's MoveControl: walks a mob to its wanted spot.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
	protected final Mob mob;
	protected double speedModifier;
	private Vec3 wanted;

	public MoveControl(Mob mob) { this.mob = mob; }
	public void setWantedPosition(double x, double y, double z, double speed) { wanted = new Vec3(x, y, z); speedModifier = speed; }
	protected double speed() { return speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED); }
	protected Vec3 step(Vec3 offset) { return offset.multiply(1, 0, 1); }

	public void tick() {
		if (wanted == null) return;
		Vec3 offset = step(wanted.subtract(mob.position()));
		double dist = offset.length();
		if (dist < 0.25) { wanted = null; mob.setDeltaMovement(Vec3.ZERO); return; }
		// Sets velocity straight at the target, unlike Minecraft, which sets forward speed and
		// turns gradually.
		mob.setDeltaMovement(offset.scale(Math.min(speed(), dist) / dist));
		mob.setYRot((float) Math.toDegrees(Math.atan2(-offset.x, offset.z)));
	}
}
