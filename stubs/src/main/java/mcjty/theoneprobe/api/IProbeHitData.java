// Stand-in for TOP's IProbeHitData.
package mcjty.theoneprobe.api;
public interface IProbeHitData { net.minecraft.core.BlockPos getPos(); }
