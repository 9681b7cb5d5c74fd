/*
 * Tests the optional-mod bridges by starting the game with a chosen set of mod ids. Jade, WTHIT
 * and The One Probe must show a mote's size and companion lines and a lantern's line, and JEI and
 * EMI must show matching info pages. Quintessence spell events grow and draw motes, and Sodium
 * Dynamic Lights reads mote brightness. The last test starts with no optional mods and expects the
 * spell event and lights to do nothing.
 */
package dev.zendera.elementalmotes.compat;

import static dev.lambdaurora.lambdynlights.api.DynamicLightHandlers.getLuminanceFrom;
import static java.util.stream.Collectors.*;
import static mcjty.theoneprobe.api.ProbeMode.NORMAL;
import static org.junit.jupiter.api.Assertions.*;

import dev.emi.emi.EmiHost;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.zendera.elementalmotes.MBlocks;
import dev.zendera.elementalmotes.mob.*;
import dev.zendera.quintessence.api.event.*;
import java.nio.file.Path;
import java.util.*;
import mcjty.theoneprobe.TopHost;
import mcp.mobius.waila.WthitHost;
import mezz.jei.JeiHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.fml.loading.StandInLauncher.Game;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import snownee.jade.JadeHost;

class CompatTest {
    static final ResourceLocation FIRE = ResourceLocation.parse("quintessence:fire");
    @TempDir
    Path run;

    /**
     * Every optional mod id, passed to start to turn on all bridges at once.
     */
    static final String[] ALL = {"jade", "wthit", "theoneprobe", "jei", "emi", "quintessence", "sodiumdynamiclights"};

    Game start(String... mods) {
        return StandInLauncher.start(run, Dist.CLIENT, Set.of(mods));
    }

    /**
     * Adds a mote of the given element at (x, 66, 0.5); tests space motes along x so that distance
     * tells them apart.
     */
    Mote mote(Game g, String kind, double x) {
        Mote m = Mote.create(g.level, kind);
        m.moveTo(x, 66, 0.5, 0, 0);
        g.level.addFreshEntity(m);
        return m;
    }

    static List<String> text(List<Component> l) {
        return l.stream().map(Component::getString).toList();
    }

    // Jade, WTHIT, TOP: a mote's size and companion lines, a lantern's effect.
    @Test
    void probesShowMoteAndLanternLines() {
        Game g = start(ALL);
        // The earth mote is made big and owned, giving two lines. The fire mote stays normal size
        // with no owner, so only the size line shows.
        Mote m = mote(g, "earth", 3), wild = mote(g, "fire", -3);
        m.setSize(MoteRules.Size.BIG);
        m.setOwner(g.player);
        BlockPos pos = new BlockPos(2, 64, 2);
        g.level.setBlock(pos, MBlocks.LANTERNS.get("fire").get().defaultBlockState(), 3);
        List<String> lines = List.of("Size: Big", "Companion"), lantern = List.of("Keeps undead from spawning nearby");
        assertEquals(lines, text(JadeHost.tooltip(m)));
        assertEquals(lines, text(WthitHost.body(m)));
        assertEquals(lines, text(TopHost.probe(NORMAL, g.player, m)));
        assertEquals(List.of("Size: Normal"), text(TopHost.probe(NORMAL, g.player, wild)));
        assertEquals(lantern, text(JadeHost.tooltip(g.level, pos)));
        assertEquals(lantern, text(WthitHost.body(g.level, pos)));
        assertEquals(lantern, text(TopHost.probe(NORMAL, g.player, g.level, pos)));
        // Probing the block under the lantern gives no lines, so the lantern line is tied to the
        // lantern block.
        assertEquals(List.of(), TopHost.probe(NORMAL, g.player, g.level, pos.below()));
    }

    // JEI and EMI: the same info page for each of the five item families.
    @Test
    void jeiAndEmiInfoPages() {
        start(ALL);
        // Maps each info page's item set to its first line. toMap throws if two pages share the
        // same item set.
        var jei = JeiHost.infos().stream().collect(toMap(
                i -> i.stacks().stream().map(x -> x.getItem()).collect(toSet()), i -> i.lines().get(0).getString()));
        var emi = EmiHost.recipes().stream().map(r -> (EmiInfoRecipe) r).collect(toMap(
                r -> r.getInputs().stream().flatMap(x -> x.getEmiStacks().stream()).map(s -> s.getItemStack().getItem())
                        .collect(toSet()), r -> r.getText().get(0).getString()));
        assertEquals(5, jei.size());
        assertEquals(jei, emi);
        // The page item sets together must cover every item in the mod's namespace, and no first
        // line may start with the raw translation key prefix.
        assertEquals(BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("elemental_motes"))
                .map(BuiltInRegistries.ITEM::get).collect(toSet()), jei.keySet().stream().flatMap(Set::stream).collect(toSet()));
        assertTrue(jei.values().stream().noneMatch(t -> t.startsWith("elemental_motes.")));
    }

    // Quintessence: a fire hit grows a fire mote; a fire cast draws fire motes only.
    @Test
    void quintessenceSpellsReachMotes() {
        Game g = start(ALL);
        Mote hit = mote(g, "fire", 0.5), drawn = mote(g, "fire", 24), earth = mote(g, "earth", -30);
        // A hit with a null element leaves the mote as it is; a fire hit with the same 2 damage
        // makes it large.
        NeoForge.EVENT_BUS.post(new SpellHitEvent(hit, null, 2f));
        assertFalse(hit.large());
        NeoForge.EVENT_BUS.post(new SpellHitEvent(hit, FIRE, 2f));
        assertTrue(hit.large());
        // 100 ticks after a fire cast, the fire mote added at x 24 is within 6 of the player,
        // while the earth mote at -30 stays beyond 8.
        NeoForge.EVENT_BUS.post(new SpellCastEvent.Post(g.player, FIRE));
        g.tick(100);
        assertTrue(drawn.distanceTo(g.player) < 6);
        assertTrue(earth.distanceTo(g.player) > 8);
    }

    // Sodium Dynamic Lights: fire mote 8, earth mote 0, earth companion 6.
    @Test
    void dynamicLights() {
        Game g = start(ALL);
        Mote fire = mote(g, "fire", 2), earth = mote(g, "earth", -2), pet = mote(g, "earth", 3);
        pet.setOwner(g.player);
        // One tick runs before the client copies are read.
        g.tick(1);
        assertEquals(8, getLuminanceFrom(g.clientCopy(fire)));
        assertEquals(0, getLuminanceFrom(g.clientCopy(earth)));
        assertEquals(6, getLuminanceFrom(g.clientCopy(pet)));
    }

    // No optional mod: the mod runs, no spell bridge or light handler registered.
    @Test
    void runsWithoutOptionalMods() {
        Game g = start();
        Mote m = mote(g, "fire", 2);
        // Without Quintessence, the fire hit that grows a mote in the test above leaves it normal,
        // and its light reads 0.
        NeoForge.EVENT_BUS.post(new SpellHitEvent(m, FIRE, 2f));
        g.tick(100);
        assertFalse(m.large());
        assertEquals(0, getLuminanceFrom(g.clientCopy(m)));
    }
}
