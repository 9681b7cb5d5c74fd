// Stand-in for Minecraft's LookControl: turns a mob to what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
	private final Mob mob;
	private Entity target;

	public LookControl(Mob mob) { this.mob = mob; }
	public void setLookAt(Entity entity, float yMax, float xMax) { target = entity; }

	public void tick() {
		if (target != null) mob.setYRot((float) Math.toDegrees(Math.atan2(mob.getX() - target.getX(), target.getZ() - mob.getZ())));
		target = null;
	}
}
