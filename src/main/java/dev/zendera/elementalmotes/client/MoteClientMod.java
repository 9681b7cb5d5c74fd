/*
 * Client-only mod entry point that gives the mod a config screen and, when Sodium Dynamic Lights
 * is loaded, registers the mote glow with it during client setup.
 */
package dev.zendera.elementalmotes.client;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.compat.dynlights.DynamicLightsCompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.slf4j.LoggerFactory;

@Mod(value = ElementalMotes.MODID, dist = Dist.CLIENT)
public final class MoteClientMod {
    public MoteClientMod(IEventBus modBus, ModContainer container) {
        // The NeoForge configuration screen is offered as this mod's config screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // The compat class is only touched when Sodium Dynamic Lights is present.
        if (ModList.get().isLoaded("sodiumdynamiclights"))
            modBus.addListener((FMLClientSetupEvent event) -> event.enqueueWork(() -> {
                // The work is queued onto the main thread after parallel setup; a LinkageError
                // from a mismatched API is logged and the client keeps running.
                try {
                    DynamicLightsCompat.register();
                } catch (LinkageError e) {
                    // An incompatible API only costs the glow.
                    LoggerFactory.getLogger(ElementalMotes.MODID)
                            .warn("This Sodium Dynamic Lights version has another API; the motes do not glow", e);
                }
            }));
    }
}
