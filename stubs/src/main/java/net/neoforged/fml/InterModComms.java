// Stand-in for NeoForge's InterModComms: per-mod message queues.
package net.neoforged.fml;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class InterModComms {
	public record IMCMessage(String method, Supplier<?> messageSupplier) {}
	/**
	 * A plain HashMap, where NeoForge keeps concurrent per-mod queues.
	 */
	private static final Map<String, List<IMCMessage>> QUEUES = new HashMap<>();
	public static boolean sendTo(String modId, String method, Supplier<?> thing) {
		return ModList.get().isLoaded(modId) && QUEUES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(method, thing));
	}
	public static Stream<IMCMessage> getMessages(String modId) {
		return Stream.ofNullable(QUEUES.remove(modId)).flatMap(List::stream);
	}
}
