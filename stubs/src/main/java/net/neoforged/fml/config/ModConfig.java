// Stand-in for NeoForge's ModConfig: one config file of a mod.
package net.neoforged.fml.config;

import java.util.Locale;

public class ModConfig {
	/**
	 * Lacks the COMMON and STARTUP types that NeoForge has.
	 */
	public enum Type { CLIENT, SERVER }
	private final Type type;
	private final IConfigSpec spec;
	private final String modId;
	public ModConfig(Type type, IConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
	public Type getType() { return type; }
	public IConfigSpec getSpec() { return spec; }
	public String getModId() { return modId; }
	public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
}
