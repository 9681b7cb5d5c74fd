// Stand-in for WTHIT's ITooltip.
package mcp.mobius.waila.api;
public interface ITooltip { void addLine(net.minecraft.network.chat.Component line); }
