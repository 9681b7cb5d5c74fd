/*
 * Registers the mote entity renderer on the client's mod event bus.
 */
package dev.zendera.elementalmotes.client;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** Client-side renderer registration. */
@EventBusSubscriber(modid = ElementalMotes.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class MoteClient {
    private MoteClient() {
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each mote is drawn by a renderer that the constructor reference builds from the renderer
        // provider context.
        event.registerEntityRenderer(MEntities.MOTE.get(), MoteRenderer::new);
    }
}
