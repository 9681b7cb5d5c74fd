// Stand-in for Minecraft's Language: en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;

public class Language {
	/**
	 * The instance is fixed and is filled by load; Minecraft can swap it with inject.
	 */
	private static final Language INSTANCE = new Language();
	private final Map<String, String> table = new HashMap<>();
	public static Language getInstance() { return INSTANCE; }
	public static void load(Collection<String> namespaces) {
		try {
			for (String ns : namespaces)
				for (var url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json")))
					try (var in = new InputStreamReader(url.openStream(), "UTF-8")) {
						JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> INSTANCE.table.put(e.getKey(), e.getValue().getAsString()));
					}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
