/*
 * Client-side tests for motes. A big magma fire mote's draw is checked for textures, glow layer,
 * model, scale, animations, name, blinking, hurt sound and hurt look. Particle counts from motes
 * and a fire lantern are checked against each quality level and the trails switch. Both tests
 * build the same mote through mote(), which also stores the started game in g.
 */
package dev.zendera.elementalmotes.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.*;
import dev.zendera.elementalmotes.mob.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The client draws, animates, names and sounds the motes, with particles by its config. */
class ClientTest {
    @TempDir
    Path run;
    /**
     * Set only by mote(), so each test calls it before using g.
     */
    StandInLauncher.Game g;

    // A still fire mote far from the player at night (no fading, no natural spawns).
    private Mote mote() {
        g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        MoteConfig.CHANCE.set(0.0);
        g.level.setDayTime(14000);
        Mote m = Mote.create(g.level, "fire");
        m.moveTo(20, 67, 20, 0, 0);
        m.setTarget(g.player);
        g.level.addFreshEntity(m);
        return m;
    }

    @Test
    void bigMagmaMoteRenders() {
        Mote m = mote();
        m.setSize(MoteRules.Size.BIG);
        m.setVariant("magma");
        g.tick(1);
        Mote c = g.clientCopy(m);
        GeoEntityRenderer.Draw d = GeoEntityRenderer.lastDraw(c);
        // Whether the texture name has _blink depends on the blink state at this tick, so the
        // expected name is built from MoteRenderer.blinking, not fixed.
        String t = "elemental_motes:textures/entity/mote_fire_magma" + (MoteRenderer.blinking(c) ? "_blink" : "");
        assertEquals(t + ".png", d.texture().toString());
        assertEquals(t + "_glowmask.png", d.layerTextures().get(0).toString());
        assertEquals("elemental_motes:geo/entity/mote_fire.geo.json", d.model().toString());
        assertEquals(1.5f, d.scale());
        // Just after spawning, the main controller plays spawn; after 20 more ticks it plays idle.
        assertEquals(Map.of("main", "spawn", "orbit", "orbit"), d.animations());
        assertEquals("Big Fire Mote", c.getTypeName().getString());
        g.tick(20);
        assertEquals("idle", GeoEntityRenderer.lastDraw(c).animations().get("main"));
        while (!MoteRenderer.blinking(c)) g.tick(1);
        assertTrue(GeoEntityRenderer.lastDraw(c).texture().getPath().endsWith("magma_blink.png"));
        m.hurt(g.level.damageSources().playerAttack(g.player), 1);
        // The last sound the server recorded after the hit is expected to be mote.note.g.
        assertEquals(ElementalMotes.id("mote.note.g"), g.level.sounds.get(g.level.sounds.size() - 1).sound().getLocation());
        g.tick(1);
        d = GeoEntityRenderer.lastDraw(c);
        assertEquals("elemental_motes:textures/entity/mote_fire_magma_hurt.png", d.texture().toString());
        assertEquals("hurt", d.animations().get("main"));
    }

    @Test
    void particlesFollowClientConfig() {
        Mote m = mote();
        Block lantern = MBlocks.LANTERNS.get("fire").get();
        List<?> p = g.clientLevel.particles;
        MoteClientConfig.TRAILS.set(false);
        for (MoteRules.EffectQuality q : MoteRules.EffectQuality.values()) {
            MoteClientConfig.QUALITY.set(q);
            p.clear();
            g.tick(60);
            // Each quality gives ordinal × 5 mote particles in 60 ticks, and one lantern
            // animateTick brings the total to ordinal × 6. For ordinal 2 that is 10, then 12, so
            // scale(2) must equal the ordinal.
            assertEquals(q.ordinal() * 5, p.size(), q.name());
            lantern.animateTick(lantern.defaultBlockState(), g.clientLevel, BlockPos.ZERO, g.clientLevel.random);
            assertEquals(q.ordinal() * 6, p.size(), q.name());
        }
        // With trails off, moving the mote 40 blocks east gives no dust; with trails on, 20 ticks
        // of movement give exactly 10 dust particles.
        m.getMoveControl().setWantedPosition(60, 67, 20, 1);
        g.tick(20);
        assertTrue(g.clientLevel.particles.stream().noneMatch(x -> x.options() instanceof DustParticleOptions));
        MoteClientConfig.TRAILS.set(true);
        p.clear();
        g.tick(20);
        assertEquals(10, g.clientLevel.particles.stream().filter(x -> x.options() instanceof DustParticleOptions).count());
    }
}
