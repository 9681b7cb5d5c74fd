// Stand-in for NeoForge's loader and the game's start.
package net.neoforged.fml.loading;

import static net.minecraft.core.registries.BuiltInRegistries.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.*;

public final class StandInLauncher {
	private static final Logger LOG = LoggerFactory.getLogger("launcher");

	public static void main(String[] args) {
		int ticks = args.length > 0 ? Integer.parseInt(args[0].trim()) : 200;
		var mods = new HashSet<>(List.of((args.length > 1 ? args[1] : "").trim().split("\\s*,\\s*")));
		mods.remove("");
		start(Path.of("run"), Dist.CLIENT, mods).tick(ticks);
	}

	public static Game start(Path runDir, Dist dist, Set<String> optionalMods) {
		try {
			var loader = StandInLauncher.class.getClassLoader();
			URL toml = loader.getResource("META-INF/neoforge.mods.toml");
			String modId = new TomlParser().parse(toml).<List<Config>>get("mods").get(0).get("modId");
			List<Class<?>> classes = new ArrayList<>();
			for (var name : classNames(toml.toURI()))
				try {
					classes.add(Class.forName(name, false, loader));
				} catch (ClassNotFoundException | LinkageError e) {
					// needs an absent optional mod
				}
			var loaded = new HashSet<>(optionalMods);
			loaded.addAll(List.of("minecraft", "neoforge", "geckolib", modId));
			ModList.set(loaded);
			NeoForge.EVENT_BUS = NeoForge.newBus();
			var modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
			var container = new ModContainer(modId);
			boolean client = dist == Dist.CLIENT;
			LOG.info("Loading {} on {} with optional mods {}", modId, dist, optionalMods);

			// @Mod classes for this dist, the common one first
			for (Class<?> c : classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && List.of(c.getAnnotation(Mod.class).dist()).contains(dist))
					.sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList()) {
				var ctor = c.getDeclaredConstructors()[0];
				ctor.setAccessible(true);
				// A constructor parameter of any other type gets null here, while NeoForge rejects
				// a mod constructor with an unsupported argument type.
				ctor.newInstance(Stream.of(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray());
			}
			for (Class<?> c : classes) {
				var sub = c.getAnnotation(EventBusSubscriber.class);
				if (sub != null && List.of(sub.value()).contains(dist))
					(sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
			}

			// RegisterEvent is posted only for these seven registries, while NeoForge posts it
			// once for every registry.
			for (var r : List.of(SOUND_EVENT, BLOCK, ENTITY_TYPE, ITEM, BLOCK_ENTITY_TYPE, DATA_COMPONENT_TYPE, CREATIVE_MODE_TAB)) modBus.post(new RegisterEvent(r));
			modBus.post(new EntityAttributeCreationEvent());
			modBus.post(new FMLCommonSetupEvent()).runWork();
			if (client) modBus.post(new FMLClientSetupEvent()).runWork();
			modBus.post(new InterModEnqueueEvent()).runWork();
			modBus.post(new InterModProcessEvent()).runWork();
			if (loaded.contains("jade")) snownee.jade.JadeHost.start(classes);
			if (loaded.contains("wthit")) mcp.mobius.waila.WthitHost.start();
			if (loaded.contains("theoneprobe")) mcjty.theoneprobe.TopHost.start();
			if (loaded.contains("jei")) mezz.jei.JeiHost.start(classes);
			if (loaded.contains("emi")) dev.emi.emi.EmiHost.start(classes);
			var renderers = client ? modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers : null;
			Language.load(loaded);

			if (client) ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, runDir.resolve("config"));
			var server = new MinecraftServer();
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, runDir.resolve("saves/world/serverconfig"));
			var player = new ServerPlayer(server, server.overworld(), "Dev");
			player.moveTo(0.5, 64, 0.5, 0, 0);
			server.getPlayerList().placeNewPlayer(player);
			return new Game(server, container, player, client ? new ClientLevel(server.overworld(), renderers) : null);
		} catch (IOException | ReflectiveOperationException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<String> classNames(URI toml) throws IOException {
		try (FileSystem jar = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()) : null) {
			Path root = Path.of(toml).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				return files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
						.map(n -> n.substring(0, n.length() - 6).replace(root.getFileSystem().getSeparator(), ".")).toList();
			}
		}
	}

	public static final class Game {
		private final MinecraftServer server;
		public final ModContainer container;
		public final ServerLevel level;
		public final ServerPlayer player;
		public final ClientLevel clientLevel;

		Game(MinecraftServer server, ModContainer container, ServerPlayer player, ClientLevel clientLevel) {
			this.server = server;
			this.container = container;
			this.player = player;
			this.clientLevel = clientLevel;
			level = server.overworld();
		}

		public void tick(int ticks) {
			for (int i = 0; i < ticks; i++) {
				server.tickServer();
				if (clientLevel != null) clientLevel.tick(player);
			}
		}

		public <T extends Entity> T clientCopy(T serverEntity) { return (T) clientLevel.getEntity(serverEntity.getId()); }
	}
}
