// Stand-in for GeckoLib's AnimationController: keeps what its handler sets.
package software.bernie.geckolib.animation;
import software.bernie.geckolib.animatable.GeoAnimatable;
public class AnimationController<T extends GeoAnimatable> {
	public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }
	private final String name;
	private final AnimationStateHandler<T> handler;
	RawAnimation current;
	/**
	 * Transition ticks are ignored; GeckoLib blends animations over them.
	 */
	public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) { this.name = name; this.handler = handler; }
	public String getName() { return name; }
	public RawAnimation process(boolean moving) { handler.handle(new AnimationState<>(this, moving)); return current; }
}
