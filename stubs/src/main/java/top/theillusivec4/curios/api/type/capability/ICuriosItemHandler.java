// Stand-in for Curios' ICuriosItemHandler: slot id to stacks.
package top.theillusivec4.curios.api.type.capability;
public interface ICuriosItemHandler { java.util.Map<String, top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler> getCurios(); }
