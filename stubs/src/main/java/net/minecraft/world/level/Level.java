// Stand-in for Minecraft's Level: blocks on flat ground, time, weather, entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.slf4j.*;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace("overworld"));
	private static final Logger LOG = LoggerFactory.getLogger("world");
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	private final ResourceKey<Level> dimension;
	protected Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private ResourceKey<Biome> defaultBiome = Biomes.PLAINS;
	private final Map<List<Integer>, ResourceKey<Biome>> biomes = new HashMap<>();
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	protected long dayTime, gameTime;
	protected boolean raining, thundering;
	public final List<Particle> particles = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	protected Level(boolean clientSide, ResourceKey<Level> dimension) { isClientSide = clientSide; this.dimension = dimension; }

	public boolean isClientSide() { return isClientSide; }
	public ResourceKey<Level> dimension() { return dimension; }
	public DamageSources damageSources() { return new DamageSources(); }
	public RegistryAccess registryAccess() { return new RegistryAccess(); }
	public int getMinBuildHeight() { return -64; }
	public int getMaxBuildHeight() { return 320; }
	public long getDayTime() { return dayTime; }
	public void setDayTime(long t) { dayTime = t; }
	public long getGameTime() { return gameTime; }
	public boolean isRaining() { return raining; }
	public boolean isThundering() { return thundering; }
	public boolean isNight() { return dayTime % 24000 >= 13000 && dayTime % 24000 < 23000; }
	public boolean isDay() { return !isNight(); }

	public BlockState getBlockState(BlockPos pos) {
		int y = pos.getY();
		// Positions never set read as flat ground, unlike Minecraft's generated terrain: bedrock
		// at y = -64, stone up to 59, dirt 60 to 62, grass at 63, and air above 63 or below -64.
		return blocks.getOrDefault(pos, (y < -64 || y > 63 ? Blocks.AIR : y == -64 ? Blocks.BEDROCK : y < 60 ? Blocks.STONE : y < 63 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState());
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) return false;
		blocks.put(pos = pos.immutable(), state);
		if (old.getBlock() != state.getBlock()) {
			BlockEntity be = blockEntities.remove(pos);
			if (be != null) be.setRemoved();
			if (state.getBlock() instanceof EntityBlock eb) {
				blockEntities.put(pos, be = eb.newBlockEntity(pos, state));
				be.setLevel(this);
				be.onLoad();
			}
		}
		if (!isClientSide) LOG.info("block set: {} at {}", state, pos);
		return true;
	}

	/**
	 * The drop flag is ignored and nothing drops, unlike Minecraft, which drops the block's loot
	 * when it is true.
	 */
	public boolean destroyBlock(BlockPos pos, boolean drop) { return !getBlockState(pos).isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public int getHeight(Heightmap.Types type, int x, int z) {
		int y = getMaxBuildHeight();
		while (y > getMinBuildHeight() && getBlockState(new BlockPos(x, y - 1, z)).isAir()) y--;
		return y;
	}

	public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()); }
	public Holder<Biome> getBiome(BlockPos pos) { return BuiltInRegistries.BIOME.getOrThrow(biomes.getOrDefault(List.of(pos.getX(), pos.getZ()), defaultBiome)); }
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { biomes.put(List.of(pos.getX(), pos.getZ()), biome); }
	public void setDefaultBiome(ResourceKey<Biome> biome) { defaultBiome = biome; }

	/**
	 * A position counts as loaded only within 160 blocks of a player on both x and z, unlike
	 * Minecraft, which asks whether its chunk is loaded.
	 */
	public boolean isLoaded(BlockPos pos) {
		return players().stream().anyMatch(p -> Math.abs(p.getX() - pos.getX()) <= 160 && Math.abs(p.getZ() - pos.getZ()) <= 160);
	}

	public boolean noCollision(Entity entity) {
		AABB bb = entity.getBoundingBox();
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(bb.minX, bb.minY, bb.minZ), BlockPos.containing(bb.maxX, bb.maxY, bb.maxZ)))
			if (getBlockState(p).getBlock().properties().hasCollision && bb.intersects(new AABB(p))) return false;
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		entities.put(entity.getId(), entity);
		if (!isClientSide) LOG.info("entity added: {}", entity);
		return true;
	}

	public void onEntityRemoved(Entity entity) {
		if (entities.remove(entity.getId()) != null && !isClientSide) LOG.info("entity removed ({}): {}", entity.getRemovalReason(), entity);
	}

	public Entity getEntity(int id) { return entities.get(id); }
	public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }

	public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
		return entities.values().stream().filter(e -> e.getType() == type && filter.test((T) e)).map(e -> (T) e).toList();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.values().stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
	}

	public List<? extends Player> players() { return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }

	public Player getNearestPlayer(Entity from, double maxDistance) {
		return players().stream().filter(p -> p != from && (maxDistance < 0 || p.distanceToSqr(from) < maxDistance * maxDistance))
				.min(Comparator.comparingDouble(p -> p.distanceToSqr(from))).orElse(null);
	}

	public Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }

	public void addParticle(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
		// Velocity is ignored and the count set to 1; Minecraft's Level draws nothing on this
		// call, while this stub records every one.
		record(particles, new Particle(options, x, y, z, 1));
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		record(sounds, new Sound(sound, source, x, y, z, volume, pitch));
	}

	protected static <T> void record(List<T> list, T item) {
		if (list.size() >= 20000) list.subList(0, 10000).clear();
		list.add(item);
	}

	public record Particle(ParticleOptions options, double x, double y, double z, int count) {}
	public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}
}
