// Stand-in for NeoForge's EventHooks: the spawn hook.
package net.neoforged.neoforge.event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class EventHooks {
	public static FinalizeSpawnEvent finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data) {
		var event = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, type));
		// Uses the original difficulty and data, not the event's as NeoForge does.
		if (!event.isCanceled()) mob.finalizeSpawn(level, difficulty, type, data);
		return event;
	}
}
