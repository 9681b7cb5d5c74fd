// Stand-in for GeckoLib's RawAnimation: animation names in order.
package software.bernie.geckolib.animation;
import java.util.*;
public final class RawAnimation {
	private final List<String> stages = new ArrayList<>();
	public static RawAnimation begin() { return new RawAnimation(); }
	public RawAnimation thenPlay(String name) { stages.add(name); return this; }
	/**
	 * Stages keep no loop type here, unlike GeckoLib.
	 */
	public RawAnimation thenLoop(String name) { return thenPlay(name); }
	public RawAnimation thenPlayAndHold(String name) { return thenPlay(name); }
	public List<String> getAnimationStages() { return stages; }
}
