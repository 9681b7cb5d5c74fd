/*
 * Registers five variable-range sound events, each named by its path under the mod namespace, and
 * keeps them in one immutable list in C D E G A order. init() only forces the class to load.
 */
package dev.zendera.elementalmotes;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class MSounds {
	private MSounds() {}

	private static DeferredHolder<SoundEvent, SoundEvent> sound(String path) {
		return MReg.SOUNDS.register(path, () -> SoundEvent.createVariableRangeEvent(ElementalMotes.id(path)));
	}

	/** The mote notes C D E G A. */
	public static final List<DeferredHolder<SoundEvent, SoundEvent>> NOTES =
			List.of(sound("mote.note.c"), sound("mote.note.d"), sound("mote.note.e"),
					sound("mote.note.g"), sound("mote.note.a"));

	public static void init() {}
}
