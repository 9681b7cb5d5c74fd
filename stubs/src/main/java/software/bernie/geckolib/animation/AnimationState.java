// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.animation;
public record AnimationState<T extends software.bernie.geckolib.animatable.GeoAnimatable>(AnimationController<T> controller, boolean isMoving) {
	public PlayState setAndContinue(RawAnimation animation) {
		controller.current = animation;
		return PlayState.CONTINUE;
	}
}
