// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static int nextId;
	private final Entity entity;
	private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();
	private SynchedEntityData(Entity entity) { this.entity = entity; }
	/**
	 * Ignores owner and serializer and numbers ids from one global counter; Minecraft counts ids
	 * per entity class and its parents.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++); }
	public <T> T get(EntityDataAccessor<T> key) {
		if (!values.containsKey(key)) throw new IllegalArgumentException("Undefined " + key);
		return (T) values.get(key);
	}
	public <T> void set(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(get(key), value)) { values.put(key, value); entity.onSyncedDataUpdated(key); }
	}
	public void assignValues(SynchedEntityData from) { from.values.forEach((k, v) -> set((EntityDataAccessor) k, v)); }
	public static class Builder {
		private final SynchedEntityData data;
		public Builder(Entity entity) { data = new SynchedEntityData(entity); }
		public <T> Builder define(EntityDataAccessor<T> key, T value) {
			if (data.values.put(key, value) != null) throw new IllegalArgumentException("Duplicate " + key);
			return this;
		}
		public SynchedEntityData build() { return data; }
	}
}
