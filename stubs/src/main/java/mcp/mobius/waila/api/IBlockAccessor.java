// Stand-in for WTHIT's IBlockAccessor.
package mcp.mobius.waila.api;
public interface IBlockAccessor { net.minecraft.world.level.block.Block getBlock(); }
