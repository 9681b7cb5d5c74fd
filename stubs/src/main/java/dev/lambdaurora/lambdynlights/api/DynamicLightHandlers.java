// Stand-in for Sodium Dynamic Lights' DynamicLightHandlers: per entity type; the brightest wins.
package dev.lambdaurora.lambdynlights.api;
import java.util.*;
import net.minecraft.world.entity.*;
public final class DynamicLightHandlers {
	private static final Map<EntityType<?>, List<DynamicLightHandler<?>>> HANDLERS = new HashMap<>();
	public static <T extends Entity> void registerDynamicLightHandler(EntityType<T> type, DynamicLightHandler<T> handler) {
		HANDLERS.computeIfAbsent(type, k -> new ArrayList<>()).add(handler);
	}
	@SuppressWarnings("unchecked")
	public static <T extends Entity> int getLuminanceFrom(T entity) {
		return HANDLERS.getOrDefault(entity.getType(), List.of()).stream().mapToInt(h -> ((DynamicLightHandler<T>) h).getLuminance(entity)).max().orElse(0);
	}
}
