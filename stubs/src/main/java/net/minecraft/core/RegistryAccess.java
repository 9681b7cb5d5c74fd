// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	/**
	 * Covers only built-in registries, unlike Minecraft's.
	 */
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return (Registry<T>) Objects.requireNonNull(BuiltInRegistries.byKey(key.location())); }
}
