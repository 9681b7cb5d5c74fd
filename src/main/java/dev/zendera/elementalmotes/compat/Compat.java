package dev.zendera.elementalmotes.compat;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.compat.curios.CuriosCompat;
import dev.zendera.elementalmotes.compat.quintessence.QuintessenceBridge;
import dev.zendera.elementalmotes.compat.top.MoteTop;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Optional integrations with other mods. Each bridge class is only touched once its mod is loaded
 * ({@link ModList#isLoaded}), and a {@link LinkageError} from an incompatible version is caught.
 */
public final class Compat {
    private static final Logger LOG = LoggerFactory.getLogger(ElementalMotes.MODID);

    public static final String QUINTESSENCE = "quintessence";
    public static final String CURIOS = "curios";
    public static final String TOP = "theoneprobe";

    private Compat() {
    }

    public static boolean loaded(String modId) {
        ModList list = ModList.get();
        // A ModList not yet available counts as not loaded.
        return list != null && list.isLoaded(modId);
    }

    /** Registers the integrations of the mods that are loaded. */
    public static void init(IEventBus modBus) {
        // Registering only when loaded keeps MoteTop from being resolved without The One Probe.
        if (loaded(TOP)) modBus.addListener(Compat::enqueueTop);
        if (loaded(QUINTESSENCE))
            try {
                // Registering the class binds its static event handlers. An API mismatch surfaces
                // here as a LinkageError.
                NeoForge.EVENT_BUS.register(QuintessenceBridge.class);
            } catch (LinkageError e) {
                // An incompatible Quintessence API only costs the spell effects.
                LOG.warn("This Quintessence version has another API; its spells do not reach the motes", e);
            }
    }

    // Only registered with The One Probe loaded; an incompatible API only costs its lines.
    private static void enqueueTop(InterModEnqueueEvent event) {
        try {
            // InterModEnqueueEvent is the phase for sending messages to other mods.
            MoteTop.enqueue();
        } catch (LinkageError e) {
            LOG.warn("This The One Probe version has another API; its lines are not added", e);
        }
    }

    /** Asks Curios whether the player carries this companion; false without a usable Curios. */
    public static boolean curiosCarry(ServerPlayer player, UUID companion) {
        // Checked first so CuriosCompat is never loaded without Curios.
        if (!loaded(CURIOS)) return false;
        try {
            return CuriosCompat.carries(player, companion);
        } catch (LinkageError e) {
            // An incompatible Curios counts as not carrying. Nothing is logged here, unlike in
            // init.
            return false;
        }
    }
}
