// Stand-in for Minecraft's TagKey: ids and #tags read from the tag's JSON files.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
	/**
	 * Not in Minecraft's TagKey; members come from all matching JSON files on the classpath.
	 */
	public boolean contains(ResourceLocation id) {
		return read(registry.location().getPath(), location).contains(id);
	}
	private static Set<ResourceLocation> read(String folder, ResourceLocation tag) {
		String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
		Set<ResourceLocation> out = CACHE.get(file);
		if (out != null) return out;
		CACHE.put(file, out = new HashSet<>());
		try {
			for (var url : Collections.list(TagKey.class.getClassLoader().getResources(file)))
				try (var in = new InputStreamReader(url.openStream(), "UTF-8")) {
					// An object entry such as one with "required": false throws here; Minecraft
					// accepts it.
					for (var e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
						String v = e.getAsString();
						if (v.startsWith("#")) out.addAll(read(folder, ResourceLocation.parse(v.substring(1))));
						else out.add(ResourceLocation.parse(v));
					}
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out;
	}
}
