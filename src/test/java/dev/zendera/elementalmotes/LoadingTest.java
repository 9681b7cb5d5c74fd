/*
 * Starts the mod on the client side with no optional mods. It then counts what the mod registered
 * under its own namespace: blocks, block entity type, items, the mote entity and its default
 * health, sounds, data component and creative tab. It also checks the two configs, the mote
 * renderer and the config screen factory.
 */
package dev.zendera.elementalmotes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zendera.elementalmotes.block.ElementalLanternBlock;
import dev.zendera.elementalmotes.client.MoteRenderer;
import dev.zendera.elementalmotes.mob.MoteRules;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** NeoForge constructs the mod and it registers everything it offers. */
class LoadingTest {

	@TempDir
	Path run;

	/**
	 * Counts only registry ids whose namespace is the mod id, so vanilla entries and those of
	 * other mods are left out.
	 */
	private static long count(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(ElementalMotes.MODID)).count();
	}

	@Test
	void loadsAndRegistersEverything() {
		StandInLauncher.Game game = StandInLauncher.start(run, Dist.CLIENT, Set.of());

		assertEquals(5, count(BuiltInRegistries.BLOCK));
		// Each element in MoteRules.ELEMENTS must have a lantern that reports that element, and
		// whose default state the single lantern block entity type accepts.
		for (String e : MoteRules.ELEMENTS) {
			ElementalLanternBlock lantern = MBlocks.LANTERNS.get(e).get();
			assertEquals(e, lantern.element());
			BlockState state = lantern.defaultBlockState();
			assertTrue(MBlocks.LANTERN_ENTITY.get().isValid(state));
		}
		assertEquals(1, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
		assertEquals(21, count(BuiltInRegistries.ITEM));
		assertEquals(1, count(BuiltInRegistries.ENTITY_TYPE));
		// A mote's default max health is expected to be 6.0.
		assertEquals(6.0, DefaultAttributes.getSupplier(MEntities.MOTE.get()).createInstances().get(Attributes.MAX_HEALTH).getValue());
		assertEquals(5, count(BuiltInRegistries.SOUND_EVENT));
		assertEquals(1, count(BuiltInRegistries.DATA_COMPONENT_TYPE));
		assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
		assertNotNull(MComponents.COMPANION.get());
		// Both configs, the client's renderer and its config screen.
		assertEquals(2, ConfigTracker.INSTANCE.configs(ElementalMotes.MODID).size());
		assertInstanceOf(MoteRenderer.class, game.clientLevel.renderers().get(MEntities.MOTE.get()));
		assertTrue(game.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
		// Forty ticks then run, so a failure while ticking any registered content fails the test.
		game.tick(40);
	}
}
