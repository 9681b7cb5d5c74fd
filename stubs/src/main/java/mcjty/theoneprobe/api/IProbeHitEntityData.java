// Stand-in for TOP's IProbeHitEntityData.
package mcjty.theoneprobe.api;
public interface IProbeHitEntityData { net.minecraft.world.phys.Vec3 getHitVec(); }
