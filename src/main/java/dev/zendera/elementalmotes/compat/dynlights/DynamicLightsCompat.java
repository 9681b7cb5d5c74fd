/*
 * Registers a light level for mote entities with the dynamic lights library: companion motes glow
 * at 6, fire and aether motes at 8, and all other motes give no light.
 */
package dev.zendera.elementalmotes.compat.dynlights;

import dev.zendera.elementalmotes.MEntities;
import dev.lambdaurora.lambdynlights.api.DynamicLightHandlers;

public final class DynamicLightsCompat {

    private DynamicLightsCompat() {
    }

    public static void register() {
        DynamicLightHandlers.registerDynamicLightHandler(MEntities.MOTE.get(), mote -> {
            if (mote.companion()) {
                return 6;
            }
            return (mote.kind().equals("fire") || mote.kind().equals("aether")) ? 8 : 0;
        });
    }
}
