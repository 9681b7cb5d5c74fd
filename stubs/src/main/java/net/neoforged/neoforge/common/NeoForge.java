// Stand-in for NeoForge's NeoForge: the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
	/**
	 * Reassignable here, unlike NeoForge's final field.
	 */
	public static IEventBus EVENT_BUS = newBus();

	public static IEventBus newBus() {
		return BusBuilder.builder().classChecker(type -> {
			if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event");
		}).build();
	}
}
