// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	/**
	 * Values are plain Java objects kept in insertion order; Minecraft stores Tag objects in a
	 * HashMap, which keeps no key order.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	public void putString(String k, String v) { values.put(k, v); }
	public void putBoolean(String k, boolean v) { values.put(k, v); }
	public void putFloat(String k, float v) { values.put(k, v); }
	public void putDouble(String k, double v) { values.put(k, v); }
	public void putUUID(String k, UUID v) { values.put(k, v); }
	public void put(String k, CompoundTag v) { values.put(k, v); }
	public boolean contains(String k) { return values.containsKey(k); }
	public boolean hasUUID(String k) { return values.get(k) instanceof UUID; }
	public boolean isEmpty() { return values.isEmpty(); }
	public String getString(String k) { return values.get(k) instanceof String s ? s : ""; }
	public boolean getBoolean(String k) { return values.get(k) instanceof Boolean b && b; }
	public float getFloat(String k) { return values.get(k) instanceof Number n ? n.floatValue() : 0; }
	public double getDouble(String k) { return values.get(k) instanceof Number n ? n.doubleValue() : 0; }
	public UUID getUUID(String k) { return (UUID) values.get(k); }
	public CompoundTag getCompound(String k) { return values.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
	public CompoundTag merge(CompoundTag other) {
		other.values.forEach((k, v) -> {
			if (v instanceof CompoundTag t && values.get(k) instanceof CompoundTag mine) mine.merge(t);
			else values.put(k, v instanceof CompoundTag t ? t.copy() : v);
		});
		return this;
	}
	public CompoundTag copy() { return new CompoundTag().merge(this); }
	public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
	public int hashCode() { return values.hashCode(); }
}
