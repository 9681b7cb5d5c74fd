// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new HashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public ResourceKey<? extends Registry<T>> key() { return key; }
	public <V extends T> V register(ResourceLocation id, V value) {
		// Re-registering an id replaces its value here; Minecraft's registry rejects duplicate
		// ids.
		ids.remove(byId.put(id, value));
		ids.put(value, id);
		return value;
	}
	public ResourceLocation getKey(T value) { return ids.get(value); }
	public T get(ResourceLocation id) { return byId.get(id); }
	public Set<ResourceLocation> keySet() { return byId.keySet(); }
	public Holder.Reference<T> getOrThrow(ResourceKey<T> k) { return new Holder.Reference<>(k, Objects.requireNonNull(byId.get(k.location()))); }
}
