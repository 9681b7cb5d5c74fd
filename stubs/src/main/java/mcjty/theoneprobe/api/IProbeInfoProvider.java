// Stand-in for TOP's IProbeInfoProvider.
package mcjty.theoneprobe.api;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
public interface IProbeInfoProvider {
	net.minecraft.resources.ResourceLocation getID();
	void addProbeInfo(ProbeMode mode, IProbeInfo info, Player player, Level level, BlockState state, IProbeHitData data);
}
