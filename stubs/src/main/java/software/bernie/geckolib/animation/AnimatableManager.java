// Stand-in for GeckoLib's AnimatableManager: controllers by name.
package software.bernie.geckolib.animation;
import java.util.*;
public class AnimatableManager {
	private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();
	public AnimatableManager(software.bernie.geckolib.animatable.GeoAnimatable animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }
	public Map<String, AnimationController<?>> getAnimationControllers() { return controllers; }
	public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
		public ControllerRegistrar add(AnimationController<?>... cs) {
			for (var c : cs) controllers.put(c.getName(), c);
			return this;
		}
	}
}
