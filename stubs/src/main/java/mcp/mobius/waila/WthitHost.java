// Stand-in for WTHIT itself: runs waila_plugins.json's plugins, builds tooltips.
package mcp.mobius.waila;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;
import mcp.mobius.waila.api.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.OptionalMods;

public final class WthitHost {
	private static final List<Map.Entry<Class<?>, Object>> PROVIDERS = new ArrayList<>();

	public static void start() {
		PROVIDERS.clear();
		IClientRegistrar r = new IClientRegistrar() {
			public void body(IEntityComponentProvider p, Class<?> c) { PROVIDERS.add(Map.entry(c, p)); }
			public void body(IBlockComponentProvider p, Class<?> c) { PROVIDERS.add(Map.entry(c, p)); }
		};
		try {
			for (var url : Collections.list(WthitHost.class.getClassLoader().getResources("waila_plugins.json")))
				try (var in = new InputStreamReader(url.openStream(), "UTF-8")) {
					for (var e : JsonParser.parseReader(in).getAsJsonObject().asMap().values()) {
						var c = e.getAsJsonObject().getAsJsonObject("entrypoints").get("client");
						// Only each plugin's client entrypoint is run here; WTHIT also runs common
						// ones.
						if (c != null) ((IWailaClientPlugin) Class.forName(c.getAsString()).getDeclaredConstructor().newInstance()).register(r);
					}
				}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static List<Component> body(Level level, BlockPos pos) { return body(level.getBlockState(pos).getBlock()); }

	/** The lines for an entity or a block. */
	public static List<Component> body(Object target) {
		List<Component> l = new ArrayList<>();
		// Providers get a null config here, where WTHIT passes a real one.
		for (Object p : OptionalMods.forTarget(PROVIDERS, target))
			if (target instanceof Entity e) ((IEntityComponentProvider) p).appendBody(l::add, () -> e, null);
			else ((IBlockComponentProvider) p).appendBody(l::add, () -> (Block) target, null);
		return l;
	}
}
