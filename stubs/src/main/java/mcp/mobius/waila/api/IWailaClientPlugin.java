// Stand-in for WTHIT's IWailaClientPlugin.
package mcp.mobius.waila.api;
public interface IWailaClientPlugin { void register(IClientRegistrar registrar); }
