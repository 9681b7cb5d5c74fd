package dev.zendera.elementalmotes.block;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Every Elemental Lantern in each loaded level, by element. The block entity adds itself on load
 * and removes itself when it is removed.
 */
public final class LanternRegistry {
    // weak, so a level that unloads takes its set with it
    private static final Map<Level, Map<String, Set<BlockPos>>> LANTERNS = new WeakHashMap<>();

    private LanternRegistry() {
    }

    /**
     * Every method locks the class, so add, remove and all never interleave.
     */
    public static synchronized void add(Level level, String element, BlockPos pos) {
        // Stored immutable, so a mutable position the caller changes later cannot alter a set
        // entry.
        LANTERNS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(element, e -> new HashSet<>())
                .add(pos.immutable());
    }

    public static synchronized void remove(Level level, String element, BlockPos pos) {
        Map<String, Set<BlockPos>> byElement = LANTERNS.get(level);
        if (byElement == null) return;
        Set<BlockPos> set = byElement.get(element);
        // Removing an absent position is a no-op. Emptied sets and level maps are left in place.
        if (set != null) set.remove(pos);
    }

    /** Copy, so iterating is safe against lanterns loading or breaking underneath. */
    public static synchronized Collection<BlockPos> all(Level level, String element) {
        Map<String, Set<BlockPos>> byElement = LANTERNS.get(level);
        // An unknown level or element gives an empty immutable list, never null.
        return byElement == null || !byElement.containsKey(element)
                ? List.of()
                : List.copyOf(byElement.get(element));
    }
}
