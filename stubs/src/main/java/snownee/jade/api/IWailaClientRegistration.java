// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;
public interface IWailaClientRegistration {
	void registerEntityComponent(IEntityComponentProvider provider, Class<? extends net.minecraft.world.entity.Entity> target);
	void registerBlockComponent(IBlockComponentProvider provider, Class<? extends net.minecraft.world.level.block.Block> target);
}
