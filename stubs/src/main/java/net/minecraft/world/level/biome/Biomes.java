// Stand-in for Minecraft's Biomes: vanilla biome keys.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
	public static final ResourceKey<Biome> PLAINS = key("plains"), DESERT = key("desert");

	private static ResourceKey<Biome> key(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		// Minecraft's Biomes only makes keys, but this also registers the biome.
		BuiltInRegistries.BIOME.register(id, new Biome(name));
		return ResourceKey.create(Registries.BIOME, id);
	}
}
