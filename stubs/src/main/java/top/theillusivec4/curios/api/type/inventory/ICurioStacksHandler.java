// Stand-in for Curios' ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;
public interface ICurioStacksHandler { IDynamicStackHandler getStacks(); }
