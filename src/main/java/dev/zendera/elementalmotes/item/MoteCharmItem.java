/*
 * Toggles a companion mote of one element from a charm stack, with all world changes done on the
 * server only. On use, the UUID stored in the stack's COMPANION component is looked up in the
 * current level. A living mote found there is recalled: effects play, it is discarded, and the
 * component is cleared. Otherwise a new mote is created, placed, owned by the player, spawned, and
 * its UUID is written back. The tooltip reads the same component to show that a companion is out.
 */
package dev.zendera.elementalmotes.item;

import dev.zendera.elementalmotes.MComponents;
import dev.zendera.elementalmotes.MSounds;
import dev.zendera.elementalmotes.mob.Mote;
import dev.zendera.elementalmotes.mob.MoteElements;
import dev.zendera.elementalmotes.mob.MoteFx;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Charm items that summon and recall a companion mote of one element. */
public class MoteCharmItem extends Item {

    /**
     * Element name that keys the passive tooltip, the note sound and the spawned mote's kind.
     */
    private final String element;

    public MoteCharmItem(String element, Properties properties) {
        super(properties);
        this.element = element;
    }

    public String element() {
        return element;
    }

    @Override
    public void appendHoverText(
            ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.elemental_motes.mote_charm.tooltip")
                .withStyle(ChatFormatting.GRAY));
        // The companion's own passive, by element.
        tooltip.add(Component.translatable(
                        "item.elemental_motes.mote_charm.passive." + element)
                .withStyle(ChatFormatting.DARK_AQUA));
        // This only checks that an id is stored, not that the mote still lives, so the line stays
        // after the mote dies until the next use.
        if (stack.has(MComponents.COMPANION.get())) {
            tooltip.add(Component.translatable("item.elemental_motes.mote_charm.out")
                    .withStyle(ChatFormatting.GREEN));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // A missing id, an id not found in this level, or a dead mote all lead to the summon
            // branch, which overwrites the stored id.
            UUID companionId = stack.get(MComponents.COMPANION.get());
            Mote existing = null;
            if (companionId != null
                    && serverLevel.getEntity(companionId) instanceof Mote m
                    && m.isAlive()) {
                existing = m;
            }

            if (existing != null) {
                // Recall it: discard from the world, free the charm.
                MoteFx.burst(
                        serverLevel,
                        existing.position().add(0, existing.getBbHeight() / 2, 0),
                        existing.color(),
                        0.7f);
                // Flat ring at the mote's feet, 0.7 blocks wide, made of 14 dust points.
                MoteFx.ring(serverLevel, existing.position().add(0, 0.1, 0), existing.color(), 0.7, 14);
                existing.discard();
                serverLevel.playSound(
                        null,
                        serverPlayer.getX(),
                        serverPlayer.getY(),
                        serverPlayer.getZ(),
                        MSounds.NOTES.get(MoteElements.noteIndex(element)).get(),
                        SoundSource.PLAYERS,
                        0.7f,
                        0.8f);
                // Clearing the id makes the next use summon again and removes the "out" tooltip
                // line.
                stack.remove(MComponents.COMPANION.get());
            } else {
                Mote mote = Mote.create(serverLevel, element);
                // If creation fails, nothing spawns and the stack is left unchanged, but the
                // cooldown below still applies.
                if (mote != null) {
                    Vec3 look = serverPlayer.getLookAngle();
                    // The vertical part of the look vector is dropped, so the mote appears 1.2
                    // blocks ahead on the horizontal plane and 0.2 above head height. For example,
                    // a player at (0, 64, 0) facing +X with height 1.8 gives a spawn point of
                    // (1.2, 66.0, 0).
                    Vec3 spawn = serverPlayer
                            .position()
                            .add(look.multiply(1, 0, 1).normalize().scale(1.2))
                            .add(0, serverPlayer.getBbHeight() + 0.2, 0);
                    // Yaw plus 180 turns the mote to face back toward the player.
                    mote.moveTo(spawn.x, spawn.y, spawn.z, serverPlayer.getYRot() + 180, 0);
                    mote.setOwner(serverPlayer);
                    serverLevel.addFreshEntity(mote);
                    // The id is stored only after the entity is added, so the stack never points
                    // at a mote that was never spawned.
                    stack.set(MComponents.COMPANION.get(), mote.getUUID());

                    MoteFx.burst(serverLevel, spawn, MoteElements.color(element), 0.7f);
                    MoteFx.spiral(
                            serverLevel, spawn.subtract(0, 0.6, 0), MoteElements.color(element), 1.6);
                    serverLevel.playSound(
                            null,
                            spawn.x,
                            spawn.y,
                            spawn.z,
                            MSounds.NOTES.get(MoteElements.noteIndex(element)).get(),
                            SoundSource.PLAYERS,
                            0.7f,
                            1.3f);
                }
            }
            // Runs after either branch: 10 ticks, or half a second, before the charm can toggle
            // again.
            player.getCooldowns().addCooldown(this, 10);
        }
        // The client skips the block above but still reports success, so the hand swings while the
        // server does the work.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
