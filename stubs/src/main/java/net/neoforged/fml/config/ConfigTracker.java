// Stand-in for NeoForge's ConfigTracker: registers and loads config files.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigTracker {
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final Map<String, ModConfig> byFile = new LinkedHashMap<>();

	public void registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container) {
		var mc = new ModConfig(type, spec, container.getModId());
		if (spec instanceof ModConfigSpec s) s.unload();
		byFile.put(mc.getFileName(), mc);
	}

	public void loadConfigs(ModConfig.Type type, Path folder) throws IOException {
		Files.createDirectories(folder);
		for (var mc : byFile.values())
			if (mc.getType() == type)
				try (var cfg = CommentedFileConfig.builder(folder.resolve(mc.getFileName())).sync().preserveInsertionOrder().build()) {
					cfg.load();
					// Casts the spec to ModConfigSpec, so any other IConfigSpec fails here, though
					// NeoForge loads any IConfigSpec.
					if (((ModConfigSpec) mc.getSpec()).correct(cfg)) cfg.save();
				}
	}

	public List<ModConfig> configs(String modId) { return byFile.values().stream().filter(mc -> mc.getModId().equals(modId)).toList(); }
}
