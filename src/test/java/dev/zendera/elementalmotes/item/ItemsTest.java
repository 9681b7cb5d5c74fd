/*
 * Item tests in a started world. Spawn eggs make motes of the right element and size at full
 * health, and the creative tab lists items in a fixed order with readable names and egg size data.
 * Core and spark tooltips have the expected second line, and the Mote Guide's six pages are
 * translated text.
 */
package dev.zendera.elementalmotes.item;

import static org.junit.jupiter.api.Assertions.*;

import dev.zendera.elementalmotes.*;
import dev.zendera.elementalmotes.mob.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemsTest {
    @TempDir
    Path run;

    // Plain and giant eggs spawn full-health motes of their element and size.
    @Test
    void spawnEggs() {
        var g = StandInLauncher.start(run, Dist.CLIENT, Set.of());
        // The earth egg and a giant water egg from MItems.sizedEgg are used in turn on the top of
        // (3, 63, 3). Both motes land at (3, 64, 3) and are expected in that order.
        for (ItemStack egg : List.of(new ItemStack(MItems.EGGS.get("earth").get()), MItems.sizedEgg("water", MoteRules.Size.GIANT))) {
            g.player.setItemInHand(InteractionHand.MAIN_HAND, egg);
            g.player.gameMode.useItemOn(g.player, g.level, egg, InteractionHand.MAIN_HAND,
                    new BlockHitResult(new Vec3(3.5, 64, 3.5), Direction.UP, new BlockPos(3, 63, 3), false));
        }
        List<Mote> m = g.level.getEntities(MEntities.MOTE.get(), x -> x.blockPosition().equals(new BlockPos(3, 64, 3)));
        assertEquals(List.of("earth", "water"), m.stream().map(Mote::kind).toList());
        assertEquals(MoteRules.Size.GIANT, m.get(1).baseSize());
        // A giant mote's max health is four times the configured base health.
        assertEquals(4 * MoteConfig.get(MoteConfig.HEALTH), m.get(1).getMaxHealth(), 1e-6);
        for (Mote x : m) assertEquals(x.getMaxHealth(), x.getHealth());
    }

    // The tab lists items, plain and sized eggs, the guide, all named; core and spark tooltips.
    @Test
    void creativeTabAndTooltips() {
        StandInLauncher.start(run, Dist.CLIENT, Set.of());
        MItems.TAB.get().buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        List<ItemStack> shown = MItems.TAB.get().getDisplayItems();
        // Expected order: the core, then sparks, charms and lanterns per element, then four eggs
        // per element, then the guide book.
        List<Item> want = new ArrayList<>(List.of(MItems.MOTE_CORE.get()));
        for (var map : List.of(MItems.SPARKS, MItems.CHARMS, MItems.LANTERNS)) map.values().forEach(s -> want.add(s.get()));
        MItems.EGGS.values().forEach(s -> want.addAll(Collections.nCopies(4, s.get())));
        want.add(Items.WRITTEN_BOOK);
        assertEquals(want, shown.stream().map(ItemStack::getItem).toList());
        for (ItemStack s : shown) assertFalse(s.getHoverName().getString().contains("elemental_motes"));
        // With five elements that order gives the core at 0, sparks from 1, and eggs from 16 in
        // groups of four. The fourth group, 28 to 31, is air, so 31 is its giant egg.
        assertEquals("Giant Air Mote Spawn Egg", shown.get(31).getHoverName().getString());
        // The plain egg's MoteSize reads "" because getString returns an empty string for a
        // missing key; the sized eggs then read tiny, big and giant.
        assertEquals(List.of("", "tiny", "big", "giant"), shown.subList(28, 32).stream()
                .map(s -> s.get(DataComponents.ENTITY_DATA).copyTag().getString("MoteSize")).toList());
        for (int i : new int[] {0, 5}) assertTrue(shown.get(i).getTooltipLines(Item.TooltipContext.EMPTY, null,
                TooltipFlag.NORMAL).get(1).getString().startsWith(i == 0 ? "The heart of a mote" : "A flicker of elemental"));
    }

    // The Mote Guide's pages read as text from the language file.
    @Test
    void guidePages() {
        StandInLauncher.start(run, Dist.CLIENT, Set.of());
        // getPages(false) reads the unfiltered text, and each page must resolve to words, not its
        // raw key.
        List<Component> pages = MoteGuide.book().get(DataComponents.WRITTEN_BOOK_CONTENT).getPages(false);
        assertEquals(6, pages.size());
        assertTrue(pages.get(0).getString().startsWith("Motes are small"));
        for (Component p : pages) assertFalse(p.getString().contains("guide.page"));
    }
}
