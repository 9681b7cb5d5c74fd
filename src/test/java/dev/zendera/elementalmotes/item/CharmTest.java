/*
 * Tests the Mote Charm with a player in a started world. use() puts a charm of the element in the
 * main hand only when that hand is empty, then uses whatever is held. companion() finds the
 * summoned mote through the UUID in the charm's COMPANION component. The tests follow a fire
 * companion through summon, cooldown, damage immunity, ignition and recall, a water one kept by
 * inventory or a Curios slot, and an aether one pulling only pickable drops.
 */
package dev.zendera.elementalmotes.item;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.MComponents;
import dev.zendera.elementalmotes.MItems;
import dev.zendera.elementalmotes.mob.Mote;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.theillusivec4.curios.CuriosHost;
import top.theillusivec4.curios.api.CuriosApi;

/** A Mote Charm summons and recalls a companion that serves its owner while carried. */
class CharmTest {

    @TempDir
    Path run;

    StandInLauncher.Game g;

    private ItemStack use(String element) {
        ItemStack charm = g.player.getItemInHand(InteractionHand.MAIN_HAND);
        // Only an empty hand gets a new charm, so repeat calls reuse the same stack and its stored
        // companion id.
        if (charm.isEmpty()) g.player.setItemInHand(InteractionHand.MAIN_HAND, charm = new ItemStack(MItems.CHARMS.get(element).get()));
        g.player.gameMode.useItem(g.player, g.level, charm, InteractionHand.MAIN_HAND);
        return charm;
    }

    private Mote companion(ItemStack charm) {
        UUID id = charm.get(MComponents.COMPANION.get());
        // Null when the charm holds no id; getEntity also gives null for an id no longer in the
        // level.
        return id == null ? null : (Mote) g.level.getEntity(id);
    }

    private String tooltip(ItemStack charm) {
        List<Component> lines = charm.getTooltipLines(Item.TooltipContext.EMPTY, g.player, TooltipFlag.NORMAL);
        // The lines are joined with | so that one contains check can match two adjacent lines in
        // order.
        return String.join("|", lines.stream().map(Component::getString).toList());
    }

    @Test
    void fireCharmSummonsIgnitesAndRecalls() {
        g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        ItemStack charm = use("fire");
        Mote m = companion(charm);
        assertTrue(m.companion() && m.isAlive());
        assertEquals("fire", m.kind());
        assertSame(g.player, m.owner());
        assertTrue(tooltip(charm).contains("Companion sets nearby monsters on fire|Companion is out"));
        Zombie z = EntityType.ZOMBIE.create(g.level);
        z.moveTo(2.5, 64, 0.5, 0, 0);
        g.level.addFreshEntity(z);
        // After 9 ticks, a second use still falls in the cooldown.
        g.tick(9);
        use("fire");
        assertTrue(m.isAlive(), "a use during the cooldown does nothing");
        float hp = m.getHealth();
        // A player attack of 4 leaves the owner's companion at the same health.
        m.hurt(g.level.damageSources().playerAttack(g.player), 4);
        assertEquals(hp, m.getHealth());
        // By tick 20 the zombie 2 blocks away burns. The next use recalls the mote and clears both
        // the component and the "out" tooltip line.
        g.tick(11);
        assertTrue(z.isOnFire());
        use("fire");
        assertTrue(m.isRemoved());
        assertFalse(charm.has(MComponents.COMPANION.get()));
        assertFalse(tooltip(charm).contains("out"));
    }

    @Test
    void waterCompanionStaysWhileCarriedOrInCurios() {
        g = StandInLauncher.start(run, Dist.CLIENT, Set.of("curios"));
        ServerPlayer p = g.player;
        ItemStack charm = use("water");
        Mote m = companion(charm);
        g.tick(20);
        assertTrue(p.hasEffect(MobEffects.WATER_BREATHING));
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Slot 20 is in the main inventory, not the hotbar, and the companion keeps going while
        // the charm sits there.
        p.getInventory().setItem(20, charm);
        g.tick(20);
        p.getInventory().setItem(20, ItemStack.EMPTY);
        assertTrue(CuriosHost.equip(p, "charm", charm));
        // After the player moves 60 blocks, within 40 ticks the companion is within 4 blocks
        // (squared distance under 16).
        p.moveTo(60.5, 64, 0.5, 0, 0);
        g.tick(40);
        assertTrue(m.isAlive());
        assertTrue(m.distanceToSqr(p) < 16, "blinks back to its owner");
        CuriosApi.getCuriosInventory(p).get().getCurios().get("charm").getStacks().setStackInSlot(0, ItemStack.EMPTY);
        g.tick(20);
        assertTrue(m.isRemoved());
        g.tick(60);
        // 60 ticks after the companion is removed, water breathing is gone.
        assertFalse(p.hasEffect(MobEffects.WATER_BREATHING));
        p.setItemInHand(InteractionHand.MAIN_HAND, charm);
        // The charm still holds the removed mote's id when it is used again.
        use("water");
        assertTrue(companion(charm).isAlive(), "a stale id summons anew");
    }

    @Test
    void aetherPullsOnlyLooseDrops() {
        g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        use("aether");
        ItemEntity loose = new ItemEntity(g.level, 4.5, 64, 0.5, new ItemStack(Items.WRITTEN_BOOK));
        ItemEntity thrown = new ItemEntity(g.level, 0.5, 64, 4.5, new ItemStack(Items.WRITTEN_BOOK));
        // A 200-tick pickup delay marks the thrown book. It stays at z 4.5, while the loose one
        // moves from x 4.5 to below 4.3 in 10 ticks.
        thrown.setPickUpDelay(200);
        g.level.addFreshEntity(loose);
        g.level.addFreshEntity(thrown);
        g.tick(10);
        assertTrue(loose.getX() < 4.3);
        assertEquals(4.5, thrown.getZ(), 1e-6);
    }
}
