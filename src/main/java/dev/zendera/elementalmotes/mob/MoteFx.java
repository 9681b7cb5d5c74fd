package dev.zendera.elementalmotes.mob;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/** Shared particle effects for the motes: dust bursts, rings, spirals and beams. */
public final class MoteFx {

    private MoteFx() {}

    /** Little puff of element-coloured dust around a point. */
    public static void burst(ServerLevel level, Vec3 at, int rgb, float scale) {
        // Dust size and spread are floored at 0.5. At scale 0.7 the 14 particles spread 0.175
        // blocks each way.
        float s = Math.max(0.5f, scale);
        DustParticleOptions dust = new DustParticleOptions(Vec3.fromRGB24(rgb).toVector3f(), s);
        level.sendParticles(
                dust, at.x, at.y, at.z, 14, 0.25 * s, 0.25 * s, 0.25 * s, 0.02);
    }

    /** Dust ring on a horizontal plane at the given centre point. */
    public static void ring(ServerLevel level, Vec3 centre, int rgb, double radius, int points) {
        DustParticleOptions dust = new DustParticleOptions(Vec3.fromRGB24(rgb).toVector3f(), 0.8f);
        // Points are spaced evenly by angle. A count of zero or less sends nothing and never
        // divides.
        for (int i = 0; i < points; i++) {
            double a = 2d * Math.PI * i / points;
            level.sendParticles(
                    dust, centre.x + Math.cos(a) * radius, centre.y, centre.z + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    /** Spiral of dust climbing upward and narrowing as it rises. */
    public static void spiral(ServerLevel level, Vec3 base, int rgb, double height) {
        DustParticleOptions dust = new DustParticleOptions(Vec3.fromRGB24(rgb).toVector3f(), 0.7f);
        int steps = 24;
        for (int i = 0; i < steps; i++) {
            // t runs from 0 to 23/24, so the top particle sits just below base plus height.
            double t = i / (double) steps;
            // 4π gives two full turns over the climb.
            double a = t * Math.PI * 4;
            // The radius narrows from 0.6 at the base to about 0.37 at the top.
            double radius = 0.6 * (1 - t * 0.4);
            level.sendParticles(
                    dust, base.x + Math.cos(a) * radius, base.y + t * height, base.z + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    /** A puff of steam plus a fizz. */
    public static void steam(ServerLevel level, Vec3 at) {
        level.sendParticles(ParticleTypes.CLOUD, at.x, at.y, at.z, 8, 0.25, 0.2, 0.25, 0.02);
        level.playSound(null, at.x, at.y, at.z, SoundEvents.FIRE_EXTINGUISH, SoundSource.NEUTRAL, 0.15f, 1.6f);
    }

    /** A poof plus a small burst of element-coloured dust. */
    public static void dust(ServerLevel level, Vec3 at, int rgb) {
        level.sendParticles(ParticleTypes.POOF, at.x, at.y, at.z, 6, 0.25, 0.2, 0.25, 0.02);
        burst(level, at, rgb, 0.6f);
    }

    /** Straight line of dust from one point to another. */
    public static void beam(ServerLevel level, Vec3 from, Vec3 to, int rgb, float scale) {
        double dist = from.distanceTo(to);
        // Three particles per block, with at least two segments. The loop includes both ends, so a
        // 4-block beam gives 12 segments and 13 particles. Equal end points still give three
        // particles on one spot.
        int points = Math.max(2, (int) (dist * 3));
        Vec3 step = to.subtract(from);
        DustParticleOptions dust = new DustParticleOptions(Vec3.fromRGB24(rgb).toVector3f(), Math.max(0.5f, scale));
        for (int i = 0; i <= points; i++) {
            Vec3 p = from.add(step.scale(i / (double) points));
            level.sendParticles(dust, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }
}
