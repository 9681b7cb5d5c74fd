// Stand-in for NeoForge's ConfigurationScreen: lists config values.
package net.neoforged.neoforge.client.gui;

import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
	private final String modId;

	/**
	 * The parent screen is ignored here; NeoForge's screen goes back to it when closed.
	 */
	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.translatable(mod.getModId() + ".configuration.title"));
		modId = mod.getModId();
	}

	public List<Component> entries() {
		List<Component> out = new ArrayList<>();
		for (var mc : ConfigTracker.INSTANCE.configs(modId)) {
			List<String> last = List.of();
			for (var v : ((ModConfigSpec) mc.getSpec()).getValues()) {
				var p = v.getPath();
				int i = 0;
				while (i < last.size() && p.get(i).equals(last.get(i))) i++;
				for (; i < p.size(); i++) out.add(Component.translatable(modId + ".configuration." + p.get(i)));
				last = p;
			}
		}
		return out;
	}
}
