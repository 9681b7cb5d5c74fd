/*
 * Unit tests of MoteRules functions that need no started game. They cover element weights by place
 * and the weighted pick, size rolls, spark counts and core chance. They also cover
 * element-against-element effects, extra damage and the spawn factor by Quintessence mode.
 */
package dev.zendera.elementalmotes.mob;

import static dev.zendera.elementalmotes.mob.MoteRules.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MoteRulesTest {

    /**
     * Builds a Place where only the spot, night, hot and noon flags are set by the caller; the
     * other seven are false.
     */
    static Place place(boolean spot, boolean night, boolean hot, boolean noon) {
        return new Place(spot, night, false, false, hot, false, false, false, false, noon, false);
    }

    @Test // weights by place and the weighted pick
    void weightsAndPick() {
        // In a hot place at noon fire weighs 5. A roll of 0 picks fire, 0.8 water and 1.0 air, so
        // the roll runs across the weights in a fixed element order.
        Map<String, Double> w = weights(place(false, false, true, true));
        assertEquals(5.0, w.get("fire"));
        assertEquals("fire", pick(w, 0));
        assertEquals("water", pick(w, 0.8));
        assertEquals("air", pick(w, 1.0));
        // Aether weighs 0 with only spot or only night set; with both, a 0.99 roll picks it. A map
        // whose weights are all zero picks null.
        assertEquals(0.0, weights(place(true, false, false, false)).get("aether"));
        assertEquals(0.0, weights(place(false, true, false, false)).get("aether"));
        assertEquals("aether", pick(weights(place(true, true, false, false)), 0.99));
        assertNull(pick(Map.of("fire", 0.0), 0.5));
    }

    @Test // size rolls, tiers, sparks and core chance
    void sizesAndSparks() {
        // Size cut-offs: below 0.15 is tiny and from 0.97 is giant. up() stays at GIANT, and an
        // unknown id gives NORMAL.
        assertEquals(Size.TINY, pickSize(0.149));
        assertEquals(Size.NORMAL, pickSize(0.15));
        assertEquals(Size.BIG, pickSize(0.969));
        assertEquals(Size.GIANT, pickSize(0.97));
        assertEquals(Size.GIANT, Size.GIANT.up());
        assertEquals(Size.NORMAL, Size.byId("huge"));
        // Sparks: tiny 1 and normal 2 at a 0.99 roll, giant 3 to 5 for rolls 0 to 1. Core chance:
        // 0.4 for a giant gives 1.0, and 0.08 for a tiny gives 0.04.
        assertEquals(1, sparkCount(Size.TINY, 0.99));
        assertEquals(2, sparkCount(Size.NORMAL, 0.99));
        assertEquals(3, sparkCount(Size.GIANT, 0));
        assertEquals(5, sparkCount(Size.GIANT, 1.0));
        assertEquals(1.0, coreChance(0.4, Size.GIANT));
        assertEquals(0.04, coreChance(0.08, Size.TINY));
    }

    @Test // element against element, extra damage and its effect
    void effects() {
        assertEquals(Effect.HEALS, effect("fire", "fire"));
        assertEquals(Effect.HEALS, effect("aether", "aether"));
        assertEquals(Effect.HURTS_MORE, effect("water", "fire"));
        assertEquals(Effect.HURTS_MORE, effect("air", "earth"));
        assertEquals(Effect.NONE, effect("earth", "fire"));
        assertEquals(Effect.NONE, effect("aether", "water"));
        assertEquals(Effect.NONE, effect(null, "fire"));
        // Extra damage is 6 × 0.5 = 3, and a negative bonus gives 0.
        assertEquals(3f, extraDamage(6, 0.5));
        assertEquals(0f, extraDamage(6, -1));
        assertEquals(ReactionFx.STEAM, reactionFx("water"));
        assertEquals(ReactionFx.DUST, reactionFx("air"));
    }

    @Test // Quintessence mode only counts when that mod is there
    void spawnFactorByMode() {
        // OFF gives 1.0 without Quintessence but 0.0 with it. With it, SHARE gives 0.5 and ON
        // gives 1.0.
        assertEquals(1.0, spawnFactor(SpawnMode.OFF, false));
        assertEquals(0.0, spawnFactor(SpawnMode.OFF, true));
        assertEquals(0.5, spawnFactor(SpawnMode.SHARE, true));
        assertEquals(1.0, spawnFactor(SpawnMode.ON, true));
    }
}
