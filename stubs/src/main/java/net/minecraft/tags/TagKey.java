// Stand-in for Minecraft's TagKey: read from JSON.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
	public boolean contains(ResourceLocation id) {
		return CACHE.computeIfAbsent("data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json", TagKey::read).contains(id);
	}
	private static Set<ResourceLocation> read(String file) {
		Set<ResourceLocation> out = new HashSet<>();
		try {
			for (var url : Collections.list(TagKey.class.getClassLoader().getResources(file)))
				try (var in = new InputStreamReader(url.openStream(), "UTF-8")) {
					for (var e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) out.add(ResourceLocation.parse(e.getAsString()));
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out;
	}
}
