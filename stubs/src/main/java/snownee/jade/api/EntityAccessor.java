// Stand-in for Jade's EntityAccessor.
package snownee.jade.api;
public interface EntityAccessor { net.minecraft.world.entity.Entity getEntity(); }
