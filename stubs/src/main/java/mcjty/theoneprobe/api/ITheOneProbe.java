// Stand-in for TOP's ITheOneProbe.
package mcjty.theoneprobe.api;
public interface ITheOneProbe {
	void registerProvider(IProbeInfoProvider provider);
	void registerEntityProvider(IProbeInfoEntityProvider provider);
}
