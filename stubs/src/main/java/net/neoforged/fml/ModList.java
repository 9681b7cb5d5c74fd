// Stand-in for NeoForge's ModList: which mods are loaded.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> mods) {
	private static ModList instance;
	public static ModList get() { return instance; }
	public static void set(Set<String> mods) { instance = new ModList(Set.copyOf(mods)); }
	public boolean isLoaded(String modId) { return mods.contains(modId); }
}
