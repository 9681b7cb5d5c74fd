// Stand-in for WTHIT's IClientRegistrar.
package mcp.mobius.waila.api;
public interface IClientRegistrar {
	void body(IEntityComponentProvider provider, Class<?> target);
	void body(IBlockComponentProvider provider, Class<?> target);
}
