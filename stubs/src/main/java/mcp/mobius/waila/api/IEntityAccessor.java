// Stand-in for WTHIT's IEntityAccessor.
package mcp.mobius.waila.api;
public interface IEntityAccessor { net.minecraft.world.entity.Entity getEntity(); }
