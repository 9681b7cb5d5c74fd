// Stand-in for Minecraft's GoalSelector: runs goals by priority and flag.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
	private final List<Goal> goals = new ArrayList<>();
	private final Map<Goal.Flag, Goal> locks = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) { goal.priority = priority; goals.add(goal); goals.sort(Comparator.comparingInt(g -> g.priority)); }

	public void tick() {
		for (Goal g : goals) if (g.running && !g.canContinueToUse()) stop(g);
		for (Goal g : goals) {
			// Interruptibility is not checked in this stub, unlike Minecraft, where an
			// uninterruptible goal keeps its flags.
			if (g.running || !g.getFlags().stream().allMatch(f -> !locks.containsKey(f) || locks.get(f).priority > g.priority) || !g.canUse()) continue;
			for (Goal.Flag f : g.getFlags()) stop(locks.put(f, g));
			g.running = true;
			g.start();
		}
		for (Goal g : goals) if (g.running) g.tick();
	}

	private void stop(Goal g) {
		if (g == null) return;
		g.running = false;
		locks.values().removeIf(x -> x == g);
	}
}
