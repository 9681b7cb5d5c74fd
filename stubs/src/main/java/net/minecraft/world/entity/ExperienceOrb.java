// Stand-in for Minecraft's ExperienceOrb: dropped experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
	public int value;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

	public static void award(ServerLevel level, Vec3 pos, int amount) {
		// Makes one orb for the whole amount, unlike Minecraft, which splits the amount over
		// several orbs.
		ExperienceOrb orb = EntityType.EXPERIENCE_ORB.create(level);
		orb.value = amount;
		orb.moveTo(pos.x, pos.y, pos.z, 0, 0);
		level.addFreshEntity(orb);
	}
}
