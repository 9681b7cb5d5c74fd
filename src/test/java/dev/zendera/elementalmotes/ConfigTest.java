/*
 * Tests that write a server config file into a temporary run folder, start the game on it and
 * check what the mod reads back. A disabled file removes motes and stops spawning. Bad values fall
 * back to defaults and are written back with comments. Unloading both specs returns defaults. The
 * config screen lists its labels in a fixed order.
 */
package dev.zendera.elementalmotes;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.mob.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Config files are written, read and corrected; the config screen lists them. */
class ConfigTest {
	@TempDir
	Path run;

	/**
	 * Writes the given TOML text as the world's server config before the game starts, so it is in
	 * place when the mod loads. An empty string writes an empty file.
	 */
	private StandInLauncher.Game start(String server) throws Exception {
		Path f = run.resolve("saves/world/serverconfig/elemental_motes-server.toml");
		Files.createDirectories(f.getParent());
		Files.writeString(f, server);
		return StandInLauncher.start(run, Dist.CLIENT, Set.of());
	}

	@Test
	void serverFileTurnsMotesOff() throws Exception {
		StandInLauncher.Game g = start("[motes]\nenabled = false\n");
		// With chance 1.0, every spawn try would succeed if spawning were still on, so a count of
		// zero across 120 ticks shows that the enabled flag stops it.
		MoteConfig.CHANCE.set(1.0);
		Mote m = Mote.create(g.level, "fire");
		m.moveTo(3, 66, 3, 0, 0);
		g.level.addFreshEntity(m);
		g.tick(1);
		assertTrue(m.isRemoved());
		for (int i = 0; i < 120; i++) {
			g.tick(1);
			assertEquals(0, MoteSpawner.count(g.level));
		}
	}

	@Test
	void badValuesGoBackToDefaults() throws Exception {
		// chance 5 and perPlayer "many" are expected to revert to 0.12 and 6, while spawnSeconds 7
		// and the "share" mode are kept as written.
		start("[spawn]\nchance = 5\nperPlayer = \"many\"\nspawnSeconds = 7\nwhenQuintessencePresent = \"share\"\n");
		assertEquals(0.12, MoteConfig.get(MoteConfig.CHANCE));
		assertEquals(6, MoteConfig.get(MoteConfig.PER_PLAYER));
		assertEquals(7, MoteConfig.get(MoteConfig.SPAWN_SECONDS));
		assertEquals(MoteRules.SpawnMode.SHARE, MoteConfig.mode());
		String s = Files.readString(run.resolve("saves/world/serverconfig/elemental_motes-server.toml"));
		assertTrue(s.contains("chance = 0.12") && s.contains("perPlayer = 6") && s.contains("#Chance that one try"), s);
		String c = Files.readString(run.resolve("config/elemental_motes-client.toml"));
		assertTrue(c.contains("[effects]") && c.contains("quality = \"FULL\"") && c.contains("#Whether moving motes"), c);
		// Once both specs are unloaded, reads give defaults: spawnSeconds 5 instead of the 7 in
		// the file, and FULL quality.
		MoteConfig.SPEC.unload();
		MoteClientConfig.SPEC.unload();
		assertEquals(5, MoteConfig.get(MoteConfig.SPAWN_SECONDS));
		assertEquals(MoteRules.EffectQuality.FULL, MoteClientConfig.quality());
	}

	@Test
	void screenListsLabels() throws Exception {
		StandInLauncher.Game g = start("");
		var s = (ConfigurationScreen) g.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(g.container, null);
		assertEquals(List.of("Motes", "Enabled", "Health", "Least Bolt Damage", "Most Bolt Damage", "Core Drop Chance",
				"Opposite Element Bonus", "Growth Time (seconds)", "Spawning", "Spawn Chance", "Motes per Player", "Motes in World",
				"Seconds Between Spawn Tries", "With Quintessence", "Size Variants", "Colour Variant Chance", "Charms",
				"Companion Passives", "Lanterns", "Effects", "Repel Radius", "Effects", "Particle Quality", "Trails"),
				s.entries().stream().map(Component::getString).toList());
	}
}
