/*
 * Adds Jade tooltip lines for mote entities and elemental lantern blocks on the client.
 * registerClient attaches one enum singleton provider to each target class. Each provider checks
 * the accessor's entity or block type, and on a match copies the CompatLines text into the
 * tooltip. The One Probe and WTHIT providers call the same CompatLines methods, so Jade shows the
 * same lines they do.
 */
package dev.zendera.elementalmotes.compat.jade;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.block.ElementalLanternBlock;
import dev.zendera.elementalmotes.compat.CompatLines;
import dev.zendera.elementalmotes.mob.Mote;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public class MoteJade implements IWailaPlugin {

    @Override
    public void registerClient(final IWailaClientRegistration registration) {
        registration.registerEntityComponent(Motes.INSTANCE, Mote.class);
        registration.registerBlockComponent(Lanterns.INSTANCE, ElementalLanternBlock.class);
    }

    enum Motes implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(final ITooltip tooltip, final EntityAccessor accessor,
                                  final IPluginConfig config) {
            // If the entity is not a Mote, nothing is added and the tooltip is left as it is.
            if (accessor.getEntity() instanceof Mote mote) {
                CompatLines.moteLines(mote).forEach(tooltip::add);
            }
        }

        @Override
        public ResourceLocation getUid() {
            // Jade tells providers apart by this id, so the mote and lantern providers need
            // different paths.
            return ElementalMotes.id("mote");
        }
    }

    enum Lanterns implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(final ITooltip tooltip, final BlockAccessor accessor,
                                  final IPluginConfig config) {
            if (accessor.getBlock() instanceof ElementalLanternBlock lantern) {
                // The lantern line depends only on the block's element, so neither the block state
                // nor any block entity data is read.
                tooltip.add(CompatLines.lanternLine(lantern.element()));
            }
        }

        @Override
        public ResourceLocation getUid() {
            return ElementalMotes.id("lantern");
        }
    }
}
