// Stand-in for Curios' CuriosApi: inventory while Curios is loaded.
package top.theillusivec4.curios.api;
import java.util.Optional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
public final class CuriosApi {
	public static Optional<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity entity) {
		return net.neoforged.fml.ModList.get().isLoaded("curios") ? top.theillusivec4.curios.CuriosHost.inventory(entity) : Optional.empty();
	}
}
