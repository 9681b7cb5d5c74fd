// Stand-in for WTHIT's IEntityComponentProvider.
package mcp.mobius.waila.api;
public interface IEntityComponentProvider { default void appendBody(ITooltip tooltip, IEntityAccessor accessor, IPluginConfig config) {} }
