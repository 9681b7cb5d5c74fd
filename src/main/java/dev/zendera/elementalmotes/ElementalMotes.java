/*
 * Entry point that the mod loader builds with the mod event bus and container. It fills and
 * attaches all deferred registers, hooks mote attribute creation on the mod bus, and subscribes
 * the static event handler classes to the game bus. It then starts compatibility setup and
 * registers the server and client config specs.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.block.LanternEffects;
import dev.zendera.elementalmotes.compat.Compat;
import dev.zendera.elementalmotes.mob.MoteSpawner;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(ElementalMotes.MODID)
public final class ElementalMotes {
	public static final String MODID = "elemental_motes";
	public static final Logger LOG = LoggerFactory.getLogger(MODID);

	public ElementalMotes(IEventBus modBus, ModContainer container) {
		// Registration runs first, so every deferred entry is already on its register before the
		// mod bus dispatches registry events.
		MReg.register(modBus);
		modBus.addListener(MEntities::attributes);
		NeoForge.EVENT_BUS.register(MoteHitEvents.class);
		NeoForge.EVENT_BUS.register(MoteSpawner.class);
		NeoForge.EVENT_BUS.register(LanternEffects.class);
		Compat.init(modBus);
		container.registerConfig(ModConfig.Type.SERVER, MoteConfig.SPEC);
		container.registerConfig(ModConfig.Type.CLIENT, MoteClientConfig.SPEC);
	}

	public static ResourceLocation id(String path) {
		// For example, id("mote") gives elemental_motes:mote.
		return ResourceLocation.fromNamespaceAndPath(MODID, path);
	}
}
