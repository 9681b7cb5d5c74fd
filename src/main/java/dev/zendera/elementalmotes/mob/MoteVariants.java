package dev.zendera.elementalmotes.mob;

import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;

/**
 * The variants of the motes - presentation only.
 * A variant is a recoloured mote of the same element; its id is a string such as "magma",
 * "frost" or "lightning", and "" means no variant.
 */
public final class MoteVariants {

    /** The variants of each element. "" (no variant) is always valid. */
    public static final Map<String, List<String>> IDS = Map.of(
        "fire",  List.of("magma", "plasma", "ember"),
        "water", List.of("frost", "abyss", "swamp"),
        "earth", List.of("moss", "sand", "obsidian"),
        "air",   List.of("storm", "lightning", "zephyr"),
        "aether", List.of("void", "star", "aurora")
    );

    /** The colour of each variant. */
    private static final Map<String, Integer> COLORS = Map.ofEntries(
        Map.entry("magma", 0xD11B00), Map.entry("plasma", 0x499BFF), Map.entry("ember", 0xFFDB67),
        Map.entry("frost", 0xB9D8E4), Map.entry("abyss", 0x1E3FBF), Map.entry("swamp", 0x4FB02A),
        Map.entry("moss", 0x669C40), Map.entry("sand", 0xB4A684), Map.entry("obsidian", 0x332E3A),
        Map.entry("storm", 0x4A6CB8), Map.entry("lightning", 0xFFE54A), Map.entry("zephyr", 0xA6F0C8),
        Map.entry("void", 0x8614B2), Map.entry("star", 0xFFF8DB), Map.entry("aurora", 0xB4FFEA)
    );

    private MoteVariants() {}

    /** Whether a variant id fits its element. */
    public static boolean valid(String kind, String variant) {
        // An empty variant is valid for any kind, even an unknown one. A non-empty one needs a
        // known kind that lists it.
        return variant.isEmpty() || IDS.getOrDefault(kind, List.of()).contains(variant);
    }

    /** The colour of a variant, or the fallback colour if not known. */
    public static int color(String variant, int fallback) {
        // Keyed by variant alone, which works because no id appears under two elements. An empty
        // or unknown id gives the fallback.
        return COLORS.getOrDefault(variant, fallback);
    }

    /**
     * Rolls a variant for a mote of that element: with the given chance an even pick among the
     * element's variants, otherwise "" (plain element).
     *
     * @param chance the chance (0-1) that the mote gets a variant.
     * @param random the generator for both rolls.
     */
    public static String pick(String kind, double chance, RandomSource random) {
        List<String> ids = IDS.getOrDefault(kind, List.of());
        // An element without variants returns "" without drawing from random. Otherwise the chance
        // roll is drawn first, then the index. For example, with chance 0.3 a roll of 0.25 passes
        // and nextInt(3) picks one of the three.
        if (ids.isEmpty() || random.nextDouble() >= chance) return "";
        return ids.get(random.nextInt(ids.size()));
    }
}
