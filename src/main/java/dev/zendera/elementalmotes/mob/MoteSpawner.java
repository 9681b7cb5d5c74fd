package dev.zendera.elementalmotes.mob;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MEntities;
import dev.zendera.elementalmotes.MoteConfig;
import dev.zendera.elementalmotes.compat.Compat;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * How and where motes turn up in the world.
 *
 * Which element may appear where is decided by {@link MoteRules} from the place this class
 * describes. Near each player a mote can appear every few seconds, when the {@code chance} roll
 * succeeds, a short way from the player, with caps per player and for the whole world.
 */
public final class MoteSpawner {

  // How close a geode has to be to count as a geode for Aether.
  public static final int GEODE_RADIUS = 5;

  // Biome tags the heat and moisture rules read (MoteRules), in the motes namespace.
  public static final TagKey<Biome> HOT = TagKey.create(Registries.BIOME, ElementalMotes.id("hot"));
  public static final TagKey<Biome> WET = TagKey.create(Registries.BIOME, ElementalMotes.id("wet"));
  // Biomes that count as high ground whatever the height.
  public static final TagKey<Biome> HIGH = TagKey.create(Registries.BIOME, ElementalMotes.id("high"));

  private MoteSpawner() {
  }

  public static boolean quintessencePresent() {
    // The null check makes a call made before the mod list exists read as not loaded.
    return ModList.get() != null && ModList.get().isLoaded(Compat.QUINTESSENCE);
  }

  // Amethyst within GEODE_RADIUS blocks in any direction: a geode is near.
  public static boolean geodeNear(ServerLevel level, BlockPos pos) {
    // This checks 11 × 11 × 11 = 1331 blocks per call.
    for (BlockPos p : BlockPos.betweenClosed(
        pos.offset(-GEODE_RADIUS, -GEODE_RADIUS, -GEODE_RADIUS),
        pos.offset(GEODE_RADIUS, GEODE_RADIUS, GEODE_RADIUS))) {
      BlockState state = level.getBlockState(p);
      if (state.is(Blocks.AMETHYST_BLOCK) || state.is(Blocks.BUDDING_AMETHYST)) return true;
    }
    return false;
  }

  // Aether: only in the overworld, high up, or near a geode at night.
  public static boolean aetherSpot(ServerLevel level, BlockPos pos) {
    if (level.dimension() != Level.OVERWORLD) return false;
    if (MoteRules.aetherHigh(pos.getY(), level.getMaxBuildHeight())) return true;
    // isNight comes first, so the geode scan only runs at night.
    return level.isNight() && geodeNear(level, pos);
  }

  public static MoteRules.Place place(ServerLevel level, BlockPos pos) {
    Holder<Biome> biome = level.getBiome(pos);
    // Day time keeps counting past 24000, so the remainder gives the time of day. For example,
    // 30000 gives 6000, which is noon.
    long time = level.getDayTime() % 24000L;
    boolean sky = level.canSeeSky(pos);
    // The arguments are positional and must keep the Place field order. The first window wraps
    // midnight: 22000 up to 24000, then 0 up to 1500.
    return new MoteRules.Place(
        aetherSpot(level, pos),
        level.isNight(),
        level.isRaining(),
        level.isThundering(),
        biome.is(HOT),
        biome.is(WET),
        // No sky above and below y40: a cave.
        !sky && pos.getY() < 40,
        // From y100, or on a tagged highland biome.
        pos.getY() > 100 || biome.is(HIGH),
        // MC day: noon at 6000, sunset at 12000, night from 13000.
        time >= 22000 || time < 1500,
        time >= 5000 && time < 7000,
        time >= 11000 && time < 13500);
  }

  // The wild motes in the world. Companions belong to a player, so they do not use up a spawn
  // slot alongside the wild ones.
  public static int count(ServerLevel level) {
    return level.getEntities(MEntities.MOTE.get(), m -> !m.companion()).size();
  }

  // Once a second; each player gets a try every SPAWN_SECONDS of its own age.
  @SubscribeEvent
  public static void onTick(ServerTickEvent.Post event) {
    if (!MoteConfig.get(MoteConfig.ENABLED)) return;
    // Runs on one server tick in 20.
    if (event.getServer().getTickCount() % 20 != 3) return;
    int every = MoteConfig.get(MoteConfig.SPAWN_SECONDS) * 20;
    for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
      // Rounding the player's age down to whole seconds lets the once-a-second check land on each
      // multiple exactly once. With every = 100, age 203 rounds to 200 and gets a try, while 223
      // rounds to 220 and does not. A new player at age 0 to 19 gets a try at once.
      if (player.tickCount / 20 * 20 % every != 0) continue;
      if (player.level() instanceof ServerLevel level) {
        trySpawn(level, player, level.random.nextDouble(), level.random);
      }
    }
  }

  /**
   * One natural spawn try near a player.
   *
   * @param roll   a roll in [0,1); the spawn chance is compared against it.
   * @param random the generator that picks the place, size and variant.
   * @return the spawned mote, or null if none spawned.
   */
  public static Mote trySpawn(ServerLevel level, ServerPlayer player, double roll, RandomSource random) {
    // trySpawn can be called without going through onTick, so the switch is checked here too.
    if (!MoteConfig.get(MoteConfig.ENABLED)) return null;
    if (level.dimension() != Level.OVERWORLD || player.isSpectator()) return null;
    if (MoteConfig.get(MoteConfig.PER_PLAYER) <= 0) return null;
    BlockPos around = player.blockPosition();

    // The Quintessence factor lowers or stops the chance when that mod is loaded.
    double chance = MoteConfig.get(MoteConfig.CHANCE)
        * MoteRules.spawnFactor(MoteConfig.mode(), quintessencePresent());
    // The roll comes before the entity counts, so most tries end without a scan.
    if (roll >= chance) return null;

    // The box reaches 64 blocks each way from the player's block, a cube about 129 blocks wide.
    // Like count, it leaves companions out.
    if (level.getEntitiesOfClass(Mote.class, new AABB(around).inflate(64),
        m -> !m.companion()).size() >= MoteConfig.get(MoteConfig.PER_PLAYER)) return null;
    if (count(level) >= MoteConfig.get(MoteConfig.GLOBAL)) return null;

    // A cave: no sky above and below y40; light does not matter.
    boolean cave = !level.canSeeSky(around) && around.getY() < 40;
    // Decided at the player's height, not at the candidate place.
    boolean aloft = MoteRules.aetherHigh(around.getY(), level.getMaxBuildHeight());

    // A few tries, in case a random place is inside stone or something.
    for (int attempt = 0; attempt < 8; attempt++) {
      double angle = random.nextDouble() * Math.PI * 2;
      // Under ground you have no room, so spawn closer.
      double dist = (cave ? 8 : 16) + random.nextDouble() * (cave ? 12 : 24);
      int x = (int) (player.getX() + Math.cos(angle) * dist);
      int z = (int) (player.getZ() + Math.sin(angle) * dist);
      // On the surface: floats just above the ground. In a cave or aloft: roughly the player's
      // height.
      int y = cave || aloft
          ? around.getY() + random.nextInt(5) - 2
          : level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z) + 1 + random.nextInt(3);
      BlockPos pos = new BlockPos(x, y, z);
      // Unloaded places are skipped, and each one costs one of the 8 attempts.
      if (!level.isLoaded(pos)) continue;

      // Biome, time and place decide how big the chance of each element is.
      Map<String, Double> weights = MoteRules.weights(place(level, pos));
      String kind = MoteRules.pick(weights, random.nextDouble());
      // No element is allowed there, so another place is tried.
      if (kind == null) continue;
      Mote mote = Mote.create(level, kind);
      // A null mote ends the whole try, not just this attempt.
      if (mote == null) return null;
      mote.setVariant(MoteVariants.pick(kind, MoteConfig.get(MoteConfig.VARIANT_CHANCE), random));
      if (MoteConfig.get(MoteConfig.SIZE_VARIANTS)) {
        mote.setSize(MoteRules.pickSize(random.nextDouble()));
      }
      // The position is set before the collision check because the check tests the mote where it
      // stands. A mote that collides is discarded and never added.
      mote.moveTo(x + 0.5, y, z + 0.5, random.nextFloat() * 360f, 0f);
      if (!level.noCollision(mote)) { mote.discard(); continue; }
      level.addFreshEntity(mote);
      // A burst so the player sees it appear.
      MoteFx.burst(level, new Vec3(x + 0.5, y + 0.4, z + 0.5), mote.color(), 0.5f);
      return mote;
    }
    return null;
  }
}
