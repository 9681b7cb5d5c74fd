// Stand-in for Minecraft's AttributeSupplier: an entity type's base attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public record AttributeSupplier(Map<Holder<Attribute>, Double> values) {
	public static Builder builder() { return new Builder(); }

	public Map<Holder<Attribute>, AttributeInstance> createInstances() {
		Map<Holder<Attribute>, AttributeInstance> out = new HashMap<>();
		values.forEach((a, v) -> out.put(a, new AttributeInstance(v)));
		return out;
	}

	public static class Builder {
		private final Map<Holder<Attribute>, Double> values = new HashMap<>();
		public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().defaultValue()); }
		public Builder add(Holder<Attribute> attribute, double value) { values.put(attribute, value); return this; }
		public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
	}
}
