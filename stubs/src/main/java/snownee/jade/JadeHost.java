// Stand-in for Jade itself: runs @WailaPlugin classes, builds tooltips.
package snownee.jade;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.OptionalMods;
import snownee.jade.api.*;

public final class JadeHost {
	private static final List<Map.Entry<Class<?>, Object>> PROVIDERS = new ArrayList<>();

	public static void start(List<Class<?>> modClasses) {
		PROVIDERS.clear();
		IWailaClientRegistration r = new IWailaClientRegistration() {
			public void registerEntityComponent(IEntityComponentProvider p, Class<? extends Entity> c) { PROVIDERS.add(Map.entry(c, p)); }
			public void registerBlockComponent(IBlockComponentProvider p, Class<? extends Block> c) { PROVIDERS.add(Map.entry(c, p)); }
		};
		OptionalMods.plugins(modClasses, WailaPlugin.class, IWailaPlugin.class).forEach(p -> p.registerClient(r));
	}

	public static List<Component> tooltip(Level level, BlockPos pos) { return tooltip(level.getBlockState(pos).getBlock()); }

	/** The lines for an entity or a block. */
	public static List<Component> tooltip(Object target) {
		List<Component> l = new ArrayList<>();
		// Providers get null for the config here, unlike Jade, which passes its plugin config.
		for (Object p : OptionalMods.forTarget(PROVIDERS, target))
			if (target instanceof Entity e) ((IEntityComponentProvider) p).appendTooltip(l::add, () -> e, null);
			else ((IBlockComponentProvider) p).appendTooltip(l::add, () -> (Block) target, null);
		return l;
	}
}
