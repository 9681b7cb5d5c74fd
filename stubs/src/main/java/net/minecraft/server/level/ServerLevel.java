// Stand-in for Minecraft's ServerLevel: the server tick of a level.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.EventHooks;

public class ServerLevel extends Level implements ServerLevelAccessor {
	public ServerLevel(ResourceKey<Level> dimension) { super(false, dimension); }

	public ServerLevel getLevel() { return this; }
	public Map<BlockPos, BlockState> blocks() { return blocks; }
	public Entity getEntity(UUID id) { return entities.values().stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
	/**
	 * A fixed value whatever the position; Minecraft's depends on difficulty, time and chunk.
	 */
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(1.5F); }

	/**
	 * The two times are ignored here.
	 */
	public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }

	/**
	 * Returns count, not the number of players sent to as in Minecraft.
	 */
	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record(particles, new Particle(options, x, y, z, count));
		return count;
	}

	public void tick() {
		gameTime++;
		dayTime++;
		for (Entity e : getAllEntities()) {
			if (e instanceof Mob mob && !e.isRemoved()) mob.checkDespawn();
			if (e.isRemoved()) continue;
			e.xo = e.getX();
			e.yo = e.getY();
			e.zo = e.getZ();
			e.tickCount++;
			e.tick();
		}
		// randomTickSpeed 3: a block is hit 3 times in 4096 ticks
		blocks.entrySet().stream().filter(e -> e.getValue().isRandomlyTicking() && random.nextInt(4096) < 3).toList()
				.forEach(e -> e.getValue().randomTick(this, e.getKey(), random));
		// Stands in for Minecraft's natural spawning with a fixed rule.
		if (isNight() && gameTime % 20 == 0)
			for (Player p : players())
				if (getEntitiesOfClass(Monster.class, p.getBoundingBox().inflate(128), m -> true).size() < 20) {
					double a = random.nextDouble() * Math.PI * 2, d = 24 + random.nextDouble() * 16;
					BlockPos c = BlockPos.containing(p.getX() + Math.cos(a) * d, 0, p.getZ() + Math.sin(a) * d);
					trySpawnMonster(random.nextInt(3) == 0 ? EntityType.CREEPER : EntityType.ZOMBIE, c.offset(0, getHeight(Heightmap.Types.MOTION_BLOCKING, c.getX(), c.getZ()), 0));
				}
	}

	public Mob trySpawnMonster(EntityType<? extends Mob> type, BlockPos pos) {
		Mob mob = type.create(this);
		mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360F, 0);
		if (!noCollision(mob) || EventHooks.finalizeMobSpawn(mob, this, getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, null).isSpawnCancelled()) return null;
		addFreshEntity(mob);
		return mob;
	}
}
