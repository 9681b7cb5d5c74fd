// Stand-in for TOP's IProbeInfo: text rows.
package mcjty.theoneprobe.api;
public interface IProbeInfo { IProbeInfo mcText(net.minecraft.network.chat.Component text); }
