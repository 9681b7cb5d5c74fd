package dev.zendera.elementalmotes.mob;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pure rules behind the elements - kept free of the game runtime so they
 * read as plain maths and unit-test without a running Minecraft.
 */
public final class MoteRules {

    private MoteRules() {}

    public static final List<String> ELEMENTS = List.of("fire", "water", "earth", "air", "aether");

    /** The opposing element, or null for aether and anything else. */
    public static String opposite(String element) {
        // The pairs are symmetric, each mapping back to its partner, which effect relies on.
        return switch (element) {
            case "fire" -> "water";
            case "water" -> "fire";
            case "earth" -> "air";
            case "air" -> "earth";
            default -> null;
        };
    }

    // --- Element reactions -------------------------------------------------

    public enum Effect {
        NONE,
        /** Same element: the target heals. */
        HEALS,
        /** The opposite element: extra damage. */
        HURTS_MORE
    }

    /** Effect of a hit of {@code hit} element on a mote of {@code mote} element. */
    public static Effect effect(String mote, String hit) {
        // A null on either side means no reaction.
        if (mote == null || hit == null) return Effect.NONE;
        // The same-element check comes first, so aether hit by aether heals even though aether has
        // no opposite.
        if (mote.equals(hit)) return Effect.HEALS;
        if (hit.equals(opposite(mote))) return Effect.HURTS_MORE;
        return Effect.NONE;
    }

    /** Bonus damage dealt at a weakness: a fraction of the base damage, never negative. */
    public static float extraDamage(float damage, double bonus) {
        // For example, 6 damage at a bonus of 0.5 gives 3. A negative product gives 0.
        return (float) Math.max(0, damage * bonus);
    }

    // --- Element choice by place -------------------------------------------

    /**
     * What a spot has about it; each flag only adds weight to the elements it
     * favours: noon favours fire, dusk water, dawn air.
     */
    public record Place(
            boolean aetherSpot,
            boolean night,
            boolean raining,
            boolean thundering,
            boolean hot,
            boolean wet,
            boolean cave,
            boolean high,
            boolean dawn,
            boolean noon,
            boolean dusk) {}

    /** Relative chance per element for this place; total is always > 0. */
    public static Map<String, Double> weights(Place place) {
        // LinkedHashMap keeps the order that pick walks, so a given roll always lands on the same
        // element. A base of 0.5 for each of the four elements keeps the total at 2 or more. For
        // example, hot at noon gives fire 5.0 against 0.5 for each of the other three, so fire
        // wins 5 in 6.5, about 77%.
        Map<String, Double> w = new LinkedHashMap<>();
        w.put("fire", 0.5 + (place.hot() ? 3 : 0) + (place.noon() ? 1.5 : 0));
        w.put("water", 0.5 + (place.wet() ? 3 : 0) + (place.raining() ? 2 : 0) + (place.dusk() ? 1.5 : 0));
        w.put("earth", 0.5 + (place.cave() ? 3 : 0));
        w.put("air", 0.5 + (place.high() ? 3 : 0) + (place.thundering() ? 2 : 0) + (place.dawn() ? 1.5 : 0));
        w.put("aether", place.aetherSpot() && place.night() ? 3.0 : 0.0);
        return w;
    }

    /** Picks by a 0..1 roll instead of a random source, so it is testable. */
    public static String pick(Map<String, Double> weights, double roll) {
        double total = 0;
        for (Double d : weights.values()) {
            total += d;
        }
        // An empty map or a sum of zero or less gives null.
        if (total <= 0) return null;
        // With fire 5, water 0.5, earth 0.5, air 0.5 and aether 0, a roll of 0.8 gives r = 5.2. It
        // drops to 0.2 after fire and below zero at water, so water is picked.
        double r = roll * total;
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            r -= e.getValue();
            // The weight check stops a zero-weight entry from being chosen when r is already below
            // zero, as with a negative roll.
            if (r < 0 && e.getValue() > 0) return e.getKey();
        }
        // A roll of 1.0, or rounding that leaves r at 0, gets through the loop. The last entry
        // with positive weight is then taken.
        return weights.entrySet().stream()
                .filter(e -> e.getValue() > 0)
                .map(Map.Entry::getKey)
                .reduce((a, b) -> b)
                .orElse(null);
    }

    /** Daylight only touches a mote away from any magic. */
    public static boolean fadesAway(boolean daylight, boolean nearMagic) {
        return daylight && !nearMagic;
    }

    /** Whether a height lies within 64 blocks of the build ceiling. */
    public static boolean aetherHigh(int y, int maxBuildHeight) {
        // For example, with a build ceiling of 320, heights at 256 or above count.
        return y >= maxBuildHeight - 64;
    }

    public enum SpawnMode {
        OFF,
        SHARE,
        ON
    }

    /**
     * Multiplier on natural spawn weight while quintessence is present:
     * none when off, half when sharing, full when on; always full otherwise.
     */
    public static double spawnFactor(SpawnMode mode, boolean quintessencePresent) {
        // Without quintessence the mode is ignored.
        if (!quintessencePresent) return 1.0;
        return switch (mode) {
            case OFF -> 0.0;
            case SHARE -> 0.5;
            case ON -> 1.0;
        };
    }

    // --- Sizes -------------------------------------------------------------

    /** Size tiers with their scale, health, bolt and core factors. */
    public enum Size {
        /**
         * Tier order matters: up(), pickSize and sparkCount's per-ordinal arrays all follow it.
         */
        TINY(0.6, 0.5, 0.6, 0.5),
        NORMAL(1.0, 1.0, 1.0, 1.0),
        BIG(1.5, 2.0, 1.5, 1.5),
        GIANT(2.2, 4.0, 2.2, 3.0);

        public final double scale;
        public final double healthFactor;
        public final double boltFactor;
        public final double coreFactor;

        Size(double scale, double health, double bolt, double core) {
            this.scale = scale;
            this.healthFactor = health;
            this.boltFactor = bolt;
            this.coreFactor = core;
        }

        /** The next tier, capped at the largest. */
        public Size up() {
            Size[] all = Size.values();
            // GIANT.up() returns GIANT.
            return all[Math.min(ordinal() + 1, all.length - 1)];
        }

        public String id() {
            // Locale.ROOT keeps ids the same under locales with other casing rules.
            return name().toLowerCase(Locale.ROOT);
        }

        public static Size byId(String id) {
            if (id != null) {
                for (Size s : values()) {
                    if (s.id().equals(id)) return s;
                }
            }
            // Null or unknown ids fall back to NORMAL.
            return NORMAL;
        }
    }

    /** Rolls a size from a 0..1 roll; the ends of the scale are rare. */
    public static Size pickSize(double roll) {
        // 15% tiny, 65% normal, 17% big and 3% giant.
        if (roll < 0.15) return Size.TINY;
        if (roll < 0.80) return Size.NORMAL;
        if (roll < 0.97) return Size.BIG;
        return Size.GIANT;
    }

    /** How many sparks a mote of this size gives, by a 0..1 roll. */
    public static int sparkCount(Size size, double roll) {
        // These arrays are indexed by ordinal, so they need one entry per tier, in tier order.
        int base = new int[] {1, 1, 2, 3}[size.ordinal()];
        int spread = new int[] {0, 1, 1, 2}[size.ordinal()];
        // min keeps a roll of 1.0 in range. GIANT gives 3 to 5, so a roll of 0.5 gives 3 + 1 = 4.
        // TINY always gives 1.
        return base + Math.min(spread, (int) (roll * (spread + 1)));
    }

    /** How likely a core is, scaled by size and capped at 1. */
    public static double coreChance(double base, Size size) {
        // For example, a base of 0.4 on GIANT gives 1.2, which is capped to 1.0.
        return Math.min(1.0, base * size.coreFactor);
    }

    // --- Effect settings ---------------------------------------------------

    /** How many particles the effects use: none, half, or all. */
    public enum EffectQuality {
        OFF,
        REDUCED,
        FULL;

        /** Scales a "full" particle count down; zero stays zero, reduced keeps at least one. */
        public int scale(int full) {
            return switch (this) {
                case OFF -> 0;
                // For example, 14 becomes 7 and 1 stays 1. Negative counts give 0 here, while FULL
                // passes them through.
                case REDUCED -> full > 0 ? Math.max(1, full / 2) : 0;
                case FULL -> full;
            };
        }
    }

    /** The two effect families an opposite-element reaction can take. */
    public enum ReactionFx {
        /** A steam puff and its fizz. */
        STEAM,
        /** A poof with coloured dust. */
        DUST
    }

    /** Steam for fire and water, dust for every other element. */
    public static ReactionFx reactionFx(String element) {
        // Calling equals on the literal sends a null element to DUST.
        return ("fire".equals(element) || "water".equals(element)) ? ReactionFx.STEAM : ReactionFx.DUST;
    }
}
