// Stand-in for Jade's BlockAccessor.
package snownee.jade.api;
public interface BlockAccessor { net.minecraft.world.level.block.Block getBlock(); }
