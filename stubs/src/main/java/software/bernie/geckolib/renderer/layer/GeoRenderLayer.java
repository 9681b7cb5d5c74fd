// Stand-in for GeckoLib's GeoRenderLayer: an extra pass with its own texture.
package software.bernie.geckolib.renderer.layer;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
	protected final GeoRenderer<T> renderer;
	public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }
	public ResourceLocation getTextureResource(T animatable) { return renderer.getTextureLocation(animatable); }
}
