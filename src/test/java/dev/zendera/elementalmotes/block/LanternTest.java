/*
 * Tests the elemental lanterns in a running world. A player places and breaks a fire lantern,
 * random ticks let water and earth lanterns tend soil within reach, and spawn attempts of repelled
 * mobs near lanterns fail. MoteConfig switches are changed mid-test to show their effect.
 */
package dev.zendera.elementalmotes.block;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanternTest {
    @TempDir
    Path run;

    /**
     * Sets the element's lantern at (x, 64, 40) with flag 3, which in Minecraft updates neighbours
     * and notifies clients. Callers use x values far apart.
     */
    static BlockPos put(ServerLevel l, String e, int x) {
        BlockPos p = new BlockPos(x, 64, 40);
        l.setBlock(p, MBlocks.LANTERNS.get(e).get().defaultBlockState(), 3);
        return p;
    }

    // A player places a fire lantern (light, tooltip, registry) and breaks it.
    @Test
    void placedAndBroken() {
        var g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        ItemStack s = new ItemStack(MItems.LANTERNS.get("fire").get());
        assertEquals(List.of("Fire Lantern", "A lantern lit by an element.", "Keeps undead from spawning nearby"),
                s.getTooltipLines(Item.TooltipContext.EMPTY, g.player, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList());
        g.player.setItemInHand(InteractionHand.MAIN_HAND, s);
        BlockPos at = new BlockPos(3, 64, 3);
        // The hit is on the top face of the block below, so the lantern lands at (3, 64, 3).
        assertTrue(g.player.gameMode.useItemOn(g.player, g.level, s, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(3.5, 64, 3.5), Direction.UP, at.below(), false)).consumesAction());
        assertInstanceOf(LanternBlockEntity.class, g.level.getBlockEntity(at));
        assertEquals(List.of(at), LanternRegistry.all(g.level, "fire"));
        // Light is expected at 12 for the fire lantern and 15 for aether.
        assertEquals(12, g.level.getBlockState(at).getLightEmission());
        assertEquals(15, MBlocks.LANTERNS.get("aether").get().defaultBlockState().getLightEmission());
        assertTrue(g.player.gameMode.destroyBlock(at));
        assertEquals(List.of(), LanternRegistry.all(g.level, "fire"));
    }

    // Random ticks: water lanterns moisten farmland, earth ones age crops, in reach, effects on.
    @Test
    void pulsesTendSoil() {
        var g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        BlockPos w = put(g.level, "water", 40), e = put(g.level, "earth", 72);
        // Water lantern at x 40, soil at 4 and 5 blocks east and one below; earth lantern at x 72,
        // wheat 3 east and 3 east 5 south. x above 60 picks wheat, so 75 gets wheat and 44, 45 get
        // farmland. Only soil[0] and soil[2] are expected to change.
        BlockPos[] soil = {w.offset(4, -1, 0), w.offset(5, -1, 0), e.offset(3, 0, 0), e.offset(3, 0, 5)};
        for (BlockPos p : soil)
            g.level.setBlock(p, (p.getX() > 60 ? Blocks.WHEAT : Blocks.FARMLAND).defaultBlockState(), 3);
        // With effects off, 20000 ticks leave the farmland dry and the wheat at age 0.
        MoteConfig.LANTERN_EFFECTS.set(false);
        g.tick(20000);
        assertEquals(0, g.level.getBlockState(soil[0]).getValue(FarmBlock.MOISTURE));
        assertEquals(0, g.level.getBlockState(soil[2]).getValue(CropBlock.AGE));
        MoteConfig.LANTERN_EFFECTS.set(true);
        g.tick(80000);
        assertEquals(7, g.level.getBlockState(soil[0]).getValue(FarmBlock.MOISTURE));
        assertEquals(0, g.level.getBlockState(soil[1]).getValue(FarmBlock.MOISTURE));
        assertNotEquals(0, g.level.getBlockState(soil[2]).getValue(CropBlock.AGE));
        assertEquals(0, g.level.getBlockState(soil[3]).getValue(CropBlock.AGE));
    }

    // Natural spawns of repelled mobs are cancelled within repelRadius, effects on.
    @Test
    void naturalSpawnsRepelled() {
        ServerLevel l = StandInLauncher.start(run, Dist.CLIENT, Set.of()).level;
        BlockPos f = put(l, "fire", 100), w = put(l, "water", 200), a = put(l, "air", 300);
        // A zombie is stopped 16 blocks east of the fire lantern but not 17, and not at (12, 0,
        // 12), about 17 away in a straight line, so reach is a round distance, not a box. Air
        // stops creepers; fire and water let them through.
        assertNull(l.trySpawnMonster(EntityType.ZOMBIE, f.offset(16, 0, 0)));
        assertNotNull(l.trySpawnMonster(EntityType.ZOMBIE, f.offset(17, 0, 0)));
        assertNotNull(l.trySpawnMonster(EntityType.ZOMBIE, f.offset(12, 0, 12)));
        assertNotNull(l.trySpawnMonster(EntityType.CREEPER, f.offset(2, 0, 0)));
        assertNotNull(l.trySpawnMonster(EntityType.ZOMBIE, w.offset(2, 0, 0)));
        assertNull(l.trySpawnMonster(EntityType.CREEPER, a.offset(2, 0, 0)));
        // Radius 4 lets a zombie through at 5 blocks, and turning effects off lets one through at
        // 2.
        MoteConfig.LANTERN_RADIUS.set(4);
        assertNotNull(l.trySpawnMonster(EntityType.ZOMBIE, f.offset(5, 0, 0)));
        MoteConfig.LANTERN_EFFECTS.set(false);
        assertNotNull(l.trySpawnMonster(EntityType.ZOMBIE, f.offset(-2, 0, 0)));
    }
}
