/*
 * Runs the Mote mob in a game started fresh for each test on the dedicated-server side. Each test
 * ticks the level and checks the mote's spawning, movement, fleeing, health, size, drops and saved
 * data. Tests set MoteConfig values, then create or hit motes through the helpers. The helpers
 * place motes along the x axis at a shared height, build a player-attack damage source and total
 * the counts of dropped items.
 */
package dev.zendera.elementalmotes.mob;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.MItems;
import dev.zendera.elementalmotes.MoteConfig;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WildMoteTest {

    /**
     * JUnit gives each test a fresh directory, which becomes the game's run folder.
     */
    @TempDir
    Path run;

    StandInLauncher.Game g;

    @BeforeEach
    void start() {
        g = StandInLauncher.start(run, Dist.DEDICATED_SERVER, Set.of());
        // Every test starts at day time 18000, which is midnight; tests that need daylight set
        // 6000 (noon) themselves.
        g.level.setDayTime(18000);
    }

    /**
     * Places a mote of the given kind at x, height 65.5 and z 0.5, with yaw and pitch 0, and adds
     * it to the level, so motes in a test differ only by x.
     */
    Mote mote(String kind, double x) {
        Mote m = Mote.create(g.level, kind);
        m.moveTo(x, 65.5, 0.5, 0, 0);
        g.level.addFreshEntity(m);
        return m;
    }

    DamageSource by() {
        // A player-attack source makes the test player the attacker, for tests where a player must
        // land the blow or the kill.
        return g.level.damageSources().playerAttack(g.player);
    }

    int count(Item item) {
        // Sums stack counts over every item entity holding this item, so a drop split across
        // several entities is counted in full.
        return g.level.getEntities(EntityType.ITEM, i -> i.getItem().is(item)).stream().mapToInt(i -> i.getItem().getCount()).sum();
    }

    @Test
    void spawnsTheElementThePlaceFavoursUpToTheCap() {
        g.level.setDefaultBiome(Biomes.DESERT);
        g.level.setDayTime(6000);
        // Chance 1.0 and a cap of 8 per player are set before ticking so the natural spawn below
        // uses them.
        MoteConfig.CHANCE.set(1.0);
        MoteConfig.PER_PLAYER.set(8);
        g.tick(4);
        assertEquals(1, MoteSpawner.count(g.level));
        assertFalse(g.level.particles.isEmpty());
        // Seed 7 gives the same random sequence on every run, so the seven picks repeat.
        RandomSource r = RandomSource.create(7);
        int fire = 0;
        for (int i = 0; i < 7; i++) {
            Mote m = MoteSpawner.trySpawn(g.level, g.player, 0, r);
            fire += m.kind().equals("fire") ? 1 : 0;
            assertTrue(m.distanceTo(g.player) > 15);
        }
        // At least 5 of the 7 must be fire in the desert at noon.
        assertTrue(fire > 4, "fire " + fire);
        // One mote from the ticks plus seven direct spawns reach the cap of 8, so the eighth
        // direct attempt must give null.
        assertNull(MoteSpawner.trySpawn(g.level, g.player, 0, r));
    }

    @Test
    void hoversFollowsACuriousPlayerFadesAndDespawns() {
        Mote m = mote("aether", 0.5), earth = mote("earth", -30), air = mote("air", 40), far = mote("fire", 200);
        Mote f = mote("fire", 20), w = mote("water", 20);
        // After 40 ticks the mote at x 200 must be gone, and the fire and water motes placed
        // together must both be at 4.5 health.
        g.tick(40);
        assertTrue(far.isRemoved());
        assertEquals(4.5f, f.getHealth());
        assertEquals(4.5f, w.getHealth());
        // The player now stands at x -12.5, between the aether mote at 0.5 and the earth mote at
        // -30; after 60 ticks the aether mote must be within 6 blocks.
        g.player.moveTo(-12.5, 64, 0.5, 0, 0);
        g.tick(60);
        assertTrue(m.distanceTo(g.player) < 6, "" + m.distanceTo(g.player));
        // Both motes started at height 65.5: earth must end below 67 and air above 66.9.
        assertTrue(earth.getY() < 67 && air.getY() > 66.9, earth.getY() + " " + air.getY());
        // At noon, 1600 ticks must remove the aether mote but leave the air mote.
        g.level.setDayTime(6000);
        g.tick(1600);
        assertTrue(m.isRemoved());
        assertFalse(air.isRemoved());
    }

    @Test
    void answersABlowWithABoltAndFleesWhenBeaten() {
        // Equal bounds pin the bolt at 2 damage, so the player goes from a full 20 health to 18.
        MoteConfig.BOLT_MIN.set(2.0);
        MoteConfig.BOLT_MAX.set(2.0);
        Mote m = mote("air", 4.5);
        m.hurt(by(), 1);
        g.tick(15);
        assertEquals(18f, g.player.getHealth());
        assertTrue(g.level.particles.stream().anyMatch(p -> p.options() instanceof DustParticleOptions));
        // One point of damage must not make the mote flee; a further 4 must.
        assertFalse(m.fleeing());
        m.hurt(by(), 4);
        assertTrue(m.fleeing());
    }

    @Test
    void ownElementHealsAndEnlargesOppositeHurtsMore() {
        MoteConfig.HEALTH.set(8.0);
        // Both motes start at 8 health; the magic hit below takes fire to 5.
        Mote fire = mote("fire", 4.5), water = mote("water", -4.5);
        MoteConfig.OPPOSITE_BONUS.set(0.5);
        MoteConfig.GROW_SECONDS.set(1);
        fire.hurt(g.level.damageSources().magic(), 3);
        g.tick(20);
        // After 20 ticks, fire damage on the fire mote must make it large: scale 1.5, max health
        // doubled from 8 to 16, and health 13, not lower.
        fire.hurt(g.level.damageSources().source(DamageTypes.ON_FIRE), 1);
        assertTrue(fire.large());
        assertEquals(1.5f, fire.scale());
        assertEquals(16f, fire.getMaxHealth());
        assertEquals(13f, fire.getHealth());
        // Fire on water gets the opposite bonus: 2 times (1 + 0.5) is 3, taking 8 to 5.
        water.hurt(g.level.damageSources().source(DamageTypes.ON_FIRE), 2);
        assertEquals(5f, water.getHealth());
        // 25 ticks is more than the 1 second (20 ticks) of GROW_SECONDS, so the large state must
        // have ended.
        g.tick(25);
        assertFalse(fire.large());
    }

    @Test
    void aMoteKilledByAPlayerDropsSparksCoreAndExperience() {
        MoteConfig.CORE_CHANCE.set(1.0);
        // Killed by magic rather than by a player, the earth mote must drop no earth sparks.
        mote("earth", 3.5).hurt(g.level.damageSources().magic(), 99);
        assertEquals(0, count(MItems.SPARKS.get("earth").get()));
        Mote m = mote("water", 4.5);
        m.setSize(MoteRules.Size.GIANT);
        // A giant mote killed by the player must drop at least 3 sparks and exactly one core,
        // since CORE_CHANCE is 1.0, and the first experience orb must be worth 3.
        m.hurt(by(), 99);
        assertTrue(count(MItems.SPARKS.get("water").get()) >= 3);
        assertEquals(1, count(MItems.MOTE_CORE.get()));
        assertEquals(3, g.level.getEntities(EntityType.EXPERIENCE_ORB, o -> true).get(0).value);
    }

    @Test
    void aSavedMoteKeepsKindSizeVariantLargeHealthAndOwner() {
        Mote m = mote("water", 4.5);
        m.setSize(MoteRules.Size.BIG);
        m.setVariant("frost");
        m.hurt(g.level.damageSources().source(DamageTypes.DROWN), 1);
        g.tick(20);
        m.hurt(g.level.damageSources().magic(), 5);
        CompoundTag tag = new CompoundTag();
        m.save(tag);
        Mote l = (Mote) EntityType.create(tag, g.level).orElseThrow();
        // The string checks kind, variant, size id, large flag, health and max health after
        // reload; health 19 is 5, the magic damage, below the max of 24.
        assertEquals("water frost big true 19.0 24.0",
                l.kind() + " " + l.variant() + " " + l.baseSize().id() + " " + l.large() + " " + l.getHealth() + " " + l.getMaxHealth());
        Mote c = mote("air", 2.5);
        c.setOwner(g.player);
        // Reassigning tag gives the second save an empty compound instead of the first mote's
        // data.
        c.save(tag = new CompoundTag());
        // After reload the companion flag must be set and the owner must resolve to the same
        // player object.
        Mote bound = (Mote) EntityType.create(tag, g.level).orElseThrow();
        assertTrue(bound.companion());
        assertSame(g.player, bound.owner());
    }
}
