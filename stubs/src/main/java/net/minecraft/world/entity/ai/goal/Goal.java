// Stand-in for Minecraft's Goal: one behaviour a mob may run.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);
	int priority;
	boolean running;

	public abstract boolean canUse();
	public boolean canContinueToUse() { return canUse(); }
	/**
	 * This stub has no stop hook, unlike Minecraft, whose goals get stop() calls.
	 */
	public void start() {}
	public void tick() {}
	public void setFlags(EnumSet<Flag> flags) { this.flags = flags.clone(); }
	public EnumSet<Flag> getFlags() { return flags; }
	public enum Flag { MOVE, LOOK }
}
