package dev.zendera.elementalmotes.block;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MoteConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * The Elemental Lantern's effects: fire and air lanterns keep the mobs tagged for them from
 * spawning naturally within the configured radius, an earth lantern nudges the crops around it
 * along and a water one keeps the farmland around it moist. All of it off without the feature.
 */
public final class LanternEffects {
    /** How far a lantern's soil effects reach horizontally. */
    public static final int TEND_RADIUS = 4;

    private LanternEffects() {
    }

    /** The tag of entity types a lantern of this element keeps away. */
    public static TagKey<EntityType<?>> repelledBy(String element) {
        return TagKey.create(Registries.ENTITY_TYPE, ElementalMotes.id("repelled_by/" + element));
    }

    /** Whether some lantern turns entities of this type away from {@code pos}. */
    public static boolean repels(ServerLevel level, EntityType<?> type, BlockPos pos) {
        if (!MoteConfig.get(MoteConfig.LANTERN_EFFECTS)) return false;
        double r = MoteConfig.get(MoteConfig.LANTERN_RADIUS);
        // Only fire and air lanterns repel; water and earth act in pulse instead.
        for (String element : new String[]{"fire", "air"}) {
            // A type not in this element's tag skips the scan of its lanterns.
            if (!type.is(repelledBy(element))) continue;
            for (BlockPos lantern : LanternRegistry.all(level, element))
                if (lantern.distSqr(pos) <= r * r) return true;
        }
        return false;
    }

    /** What a water lantern does: keeps the farmland around it fully moist. */
    public static void hydrate(ServerLevel level, BlockPos lantern) {
        // The box is 9 by 9 blocks and runs from two below to one above the lantern, 324 positions
        // per pulse.
        for (BlockPos p : BlockPos.betweenClosed(lantern.offset(-TEND_RADIUS, -2, -TEND_RADIUS),
                lantern.offset(TEND_RADIUS, 1, TEND_RADIUS))) {
            BlockState s = level.getBlockState(p);
            // Soil already at 7, the highest moisture, is not rewritten, so it causes no block
            // update.
            if (s.getBlock() instanceof FarmBlock && s.getValue(FarmBlock.MOISTURE) < 7)
                level.setBlock(p, s.setValue(FarmBlock.MOISTURE, 7), Block.UPDATE_CLIENTS);
        }
    }

    /** What an earth lantern does: with a one-in-six roll, ages every crop in reach by one step. */
    public static void nudgeCrops(ServerLevel level, BlockPos lantern, double roll) {
        // nextDouble gives a value in [0, 1), so below 1/6 passes about one pulse in six.
        if (roll >= 1.0 / 6.0) return;
        for (BlockPos p : BlockPos.betweenClosed(lantern.offset(-TEND_RADIUS, -1, -TEND_RADIUS),
                lantern.offset(TEND_RADIUS, 2, TEND_RADIUS))) {
            BlockState s = level.getBlockState(p);
            // The max-age check keeps age + 1 within the crop's range.
            if (s.getBlock() instanceof CropBlock crop && !crop.isMaxAge(s)) {
                level.setBlock(p, crop.getStateForAge(crop.getAge(s) + 1), Block.UPDATE_CLIENTS);
            }
        }
    }

    /** One pulse of the lantern at {@code pos}. */
    public static void pulse(ServerLevel level, BlockPos pos, String element, RandomSource random) {
        if (!MoteConfig.get(MoteConfig.LANTERN_EFFECTS)) return;
        // Fire and air do nothing here. Their effect is the spawn check.
        if (element.equals("water")) hydrate(level, pos);
        else if (element.equals("earth")) nudgeCrops(level, pos, random.nextDouble());
    }

    /** Natural and chunk-generation spawns of repelled entities near a fitting lantern are cancelled. */
    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // Spawners, eggs, breeding and commands pass untouched; only these two spawn types are
        // checked.
        if (event.getSpawnType() != MobSpawnType.NATURAL && event.getSpawnType() != MobSpawnType.CHUNK_GENERATION)
            return;
        // The registry is keyed by ServerLevel; a chunk-generation region answers with its level.
        ServerLevel level = event.getLevel().getLevel();
        // containing floors the spawn coordinates to the block they lie in.
        if (repels(level, event.getEntity().getType(), BlockPos.containing(event.getX(), event.getY(), event.getZ())))
            event.setSpawnCancelled(true);
    }
}
