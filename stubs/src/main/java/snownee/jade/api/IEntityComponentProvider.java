// Stand-in for Jade's IEntityComponentProvider.
package snownee.jade.api;
public interface IEntityComponentProvider {
	void appendTooltip(ITooltip tooltip, EntityAccessor accessor, snownee.jade.api.config.IPluginConfig config);
	net.minecraft.resources.ResourceLocation getUid();
}
