/*
 * Hooks into The One Probe through inter-mod messaging instead of calling its API directly.
 * enqueue sends a "getTheOneProbe" message to the probe mod, which later passes its ITheOneProbe
 * instance to a GetProbe function. That function registers a block provider for lanterns and an
 * entity provider for motes. Both providers fill the probe panel from the shared CompatLines text
 * and ignore the probe mode, so the normal and extended views show the same lines.
 */
package dev.zendera.elementalmotes.compat.top;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.block.ElementalLanternBlock;
import dev.zendera.elementalmotes.compat.Compat;
import dev.zendera.elementalmotes.compat.CompatLines;
import dev.zendera.elementalmotes.mob.Mote;

import java.util.function.Function;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeHitEntityData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoEntityProvider;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.InterModComms;

/** Registers The One Probe providers through IMC. */
public final class MoteTop {

    private MoteTop() {
    }

    public static void enqueue() {
        // GetProbe::new acts as a supplier: the receiving mod gets a fresh GetProbe from it and
        // calls apply with its own probe instance.
        InterModComms.sendTo(Compat.TOP, "getTheOneProbe", GetProbe::new);
    }

    static final class GetProbe implements Function<ITheOneProbe, Void> {

        @Override
        public Void apply(final ITheOneProbe probe) {
            probe.registerProvider(new Lanterns());
            probe.registerEntityProvider(new Motes());
            // A Function typed to return Void still has to return something, and null is the only
            // Void value.
            return null;
        }
    }

    static final class Lanterns implements IProbeInfoProvider {

        @Override
        public ResourceLocation getID() {
            return ElementalMotes.id("lantern");
        }

        @Override
        public void addProbeInfo(final ProbeMode mode, final IProbeInfo info, final Player player,
                                 final Level level, final BlockState state, final IProbeHitData data) {
            if (state.getBlock() instanceof ElementalLanternBlock lantern) {
                // mcText adds the Component as it is, so the probe shows the same translated line
                // that the Jade and WTHIT tooltips use.
                info.mcText(CompatLines.lanternLine(lantern.element()));
            }
        }
    }

    static final class Motes implements IProbeInfoEntityProvider {

        @Override
        public String getID() {
            // The entity provider takes its id as a String, so the resource location is turned
            // into text with toString instead of being returned directly.
            return ElementalMotes.id("mote").toString();
        }

        @Override
        public void addProbeEntityInfo(final ProbeMode mode, final IProbeInfo info, final Player player,
                                       final Level level, final Entity entity, final IProbeHitEntityData data) {
            if (entity instanceof Mote mote) {
                CompatLines.moteLines(mote).forEach(info::mcText);
            }
        }
    }
}
