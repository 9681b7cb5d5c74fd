package dev.zendera.elementalmotes.mob;

import dev.zendera.elementalmotes.MoteConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;

/**
 * The passives a companion mote grants its owner while it is out - always the
 * passive of its own element. Only applies within {@link #RANGE} of the owner.
 */
public final class MotePassives {

    public static final double RANGE = 24d;

    private MotePassives() {}

    public static void apply(Mote mote, ServerPlayer owner, ServerLevel level) {
        // Comparing squared distances avoids a square root. 24 blocks is 576 squared.
        if (!MoteConfig.get(MoteConfig.CHARM_PASSIVES)
                || mote.distanceToSqr(owner) > RANGE * RANGE) return;

        // Effects are refreshed once a second (every 20 ticks) but last 60 ticks. They never lapse
        // between refreshes and linger up to 3 seconds after the mote leaves range. They are
        // ambient, show no particles and keep their icon.
        boolean refresh = mote.tickCount % 20 == 0;
        switch (mote.kind()) {
            case "earth" -> {
                // Haste I, refreshed every second.
                if (refresh) {
                    owner.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 60, 0, true, false, true));
                }
            }
            case "water" -> {
                // Water Breathing, refreshed every second.
                if (refresh) {
                    owner.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 60, 0, true, false, true));
                }
            }
            case "fire" -> {
                // Set nearby hostiles around the mote alight.
                if (refresh) {
                    // The box is centred on the mote, not the owner.
                    var box = mote.getBoundingBox().inflate(5);
                    // Monsters already burning are skipped, so each 3-second ignition is not
                    // restacked every second. They are lit again only after the fire runs out.
                    for (Monster monster : level.getEntitiesOfClass(
                            Monster.class,
                            box,
                            m -> m.isAlive() && !m.fireImmune() && !m.isOnFire())) {
                        monster.igniteForSeconds(3);
                    }
                }
            }
            case "air" -> {
                // Slow Falling, refreshed every second.
                if (refresh) {
                    owner.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 60, 0, true, false, true));
                }
            }
            default -> {
                // Loose drops near the owner glide toward them; a gentle pull, not a pickup.
                if (mote.tickCount % 5 == 0) {
                    // Items still under pickup delay are left alone, so drops the owner has just
                    // thrown are not drawn straight back.
                    var box = owner.getBoundingBox().inflate(6);
                    for (ItemEntity item :
                            level.getEntitiesOfClass(ItemEntity.class, box, i -> i.isAlive() && !i.hasPickUpDelay())) {
                        Vec3 pull = owner.position()
                                .add(0, 0.5, 0)
                                .subtract(item.position());
                        // Within half a block (0.25 squared) the push stops. Items at the target
                        // settle instead of jittering, and normalize never meets a near-zero
                        // vector.
                        if (pull.lengthSqr() > 0.25) {
                            // Adds 0.15 per pulse to the item's existing motion rather than
                            // replacing it.
                            item.setDeltaMovement(
                                    item.getDeltaMovement().add(pull.normalize().scale(0.15)));
                        }
                    }
                }
            }
        }
    }
}
