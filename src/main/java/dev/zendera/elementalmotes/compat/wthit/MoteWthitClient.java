/*
 * Supplies WTHIT client tooltip lines for mote entities and elemental lantern blocks. register
 * binds one enum singleton provider per target class to the tooltip body. Each appendBody checks
 * the accessor's entity or block type and adds lines from CompatLines, so the output matches the
 * Jade and One Probe providers.
 */
package dev.zendera.elementalmotes.compat.wthit;

import dev.zendera.elementalmotes.block.ElementalLanternBlock;
import dev.zendera.elementalmotes.compat.CompatLines;
import dev.zendera.elementalmotes.mob.Mote;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IClientRegistrar;
import mcp.mobius.waila.api.IEntityAccessor;
import mcp.mobius.waila.api.IEntityComponentProvider;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.ITooltip;
import mcp.mobius.waila.api.IWailaClientPlugin;

public class MoteWthitClient implements IWailaClientPlugin {

    @Override
    public void register(final IClientRegistrar registrar) {
        // The class passed with each provider limits which targets WTHIT asks it about; the
        // instanceof checks below still guard the casts.
        registrar.body(Motes.INSTANCE, Mote.class);
        registrar.body(Lanterns.INSTANCE, ElementalLanternBlock.class);
    }

    enum Motes implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public void appendBody(final ITooltip tooltip, final IEntityAccessor accessor,
                               final IPluginConfig config) {
            if (accessor.getEntity() instanceof Mote mote) {
                // Each Component returned by moteLines becomes its own tooltip line, in list
                // order.
                CompatLines.moteLines(mote).forEach(tooltip::addLine);
            }
        }
    }

    enum Lanterns implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendBody(final ITooltip tooltip, final IBlockAccessor accessor,
                               final IPluginConfig config) {
            if (accessor.getBlock() instanceof ElementalLanternBlock lantern) {
                // A lantern always gives exactly one line, taken from its element alone.
                tooltip.addLine(CompatLines.lanternLine(lantern.element()));
            }
        }
    }
}
