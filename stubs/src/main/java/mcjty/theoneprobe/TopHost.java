// Stand-in for The One Probe itself: takes its IMC message, probes.
package mcjty.theoneprobe;
import java.util.*;
import java.util.function.Function;
import mcjty.theoneprobe.api.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class TopHost {
	private static final List<IProbeInfoProvider> BLOCK = new ArrayList<>();
	private static final List<IProbeInfoEntityProvider> ENTITY = new ArrayList<>();
	private static final ITheOneProbe PROBE = new ITheOneProbe() {
		public void registerProvider(IProbeInfoProvider p) { BLOCK.add(p); }
		public void registerEntityProvider(IProbeInfoEntityProvider p) { ENTITY.add(p); }
	};

	@SuppressWarnings("unchecked")
	public static void start() {
		BLOCK.clear();
		ENTITY.clear();
		net.neoforged.fml.InterModComms.getMessages("theoneprobe").filter(m -> m.method().equals("getTheOneProbe"))
				.forEach(m -> ((Function<ITheOneProbe, ?>) m.messageSupplier().get()).apply(PROBE));
	}

	public static List<Component> probe(ProbeMode mode, Player player, Entity entity) {
		List<Component> l = new ArrayList<>();
		// The hit vector given is the entity's position, not where the player's look ray met it as
		// in The One Probe.
		for (var p : ENTITY) p.addProbeEntityInfo(mode, info(l), player, entity.level(), entity, entity::position);
		return l;
	}

	public static List<Component> probe(ProbeMode mode, Player player, Level level, BlockPos pos) {
		List<Component> l = new ArrayList<>();
		for (var p : BLOCK) p.addProbeInfo(mode, info(l), player, level, level.getBlockState(pos), () -> pos);
		return l;
	}

	private static IProbeInfo info(List<Component> l) {
		return new IProbeInfo() { public IProbeInfo mcText(Component t) { l.add(t); return this; } };
	}
}
