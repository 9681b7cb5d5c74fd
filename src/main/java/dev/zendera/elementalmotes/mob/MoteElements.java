/*
 * Maps an element name to its particle, note index and RGB colour through string switches. Any
 * name not listed falls through to a shared default value.
 */
package dev.zendera.elementalmotes.mob;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.Blocks;

/** Per-element particle, note and colour of a mote. */
public final class MoteElements {

    private MoteElements() {}

    public static ParticleOptions particle(String kind) {
        return switch (kind) {
            case "fire" -> ParticleTypes.SMALL_FLAME;
            case "water" -> ParticleTypes.FALLING_WATER;
            // Earth uses falling dust tinted by the dirt block state, and builds a new option
            // object on each call.
            case "earth" -> new BlockParticleOption(
                    ParticleTypes.FALLING_DUST, Blocks.DIRT.defaultBlockState());
            case "air" -> ParticleTypes.CLOUD;
            default -> ParticleTypes.END_ROD;
        };
    }

    /** Index into {@code MSounds.NOTES} for this element's note. */
    public static int noteIndex(String kind) {
        // Unlike the other switches, aether gets its own case (index 2), while air shares the
        // default index 4 with unlisted names.
        return switch (kind) {
            case "earth" -> 0;
            case "water" -> 1;
            case "aether" -> 2;
            case "fire" -> 3;
            default -> 4;
        };
    }

    public static int color(String kind) {
        // Plain 24-bit RGB values, which MoteFx turns into dust colour through Vec3.fromRGB24.
        return switch (kind) {
            case "fire" -> 0xFF6A2B;
            case "water" -> 0x3FA7FF;
            case "earth" -> 0x9C7A4B;
            case "air" -> 0xDDF1FF;
            default -> 0xB98CFF;
        };
    }
}
