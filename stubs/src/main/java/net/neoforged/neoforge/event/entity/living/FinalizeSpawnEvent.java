// Stand-in for NeoForge's FinalizeSpawnEvent: a mob about to spawn.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.*;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
	private final Mob mob;
	private final ServerLevelAccessor level;
	private final MobSpawnType spawnType;
	private boolean spawnCancelled;
	public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) { this.mob = mob; this.level = level; this.spawnType = spawnType; }
	public Mob getEntity() { return mob; }
	public ServerLevelAccessor getLevel() { return level; }
	public double getX() { return mob.getX(); }
	public double getY() { return mob.getY(); }
	public double getZ() { return mob.getZ(); }
	public MobSpawnType getSpawnType() { return spawnType; }
	public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
	public boolean isSpawnCancelled() { return spawnCancelled; }
}
