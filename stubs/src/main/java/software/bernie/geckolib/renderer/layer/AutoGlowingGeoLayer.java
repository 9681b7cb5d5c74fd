// Stand-in for GeckoLib's AutoGlowingGeoLayer: uses <texture>_glowmask.png.
package software.bernie.geckolib.renderer.layer;
import net.minecraft.resources.ResourceLocation;
public class AutoGlowingGeoLayer<T extends software.bernie.geckolib.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
	public AutoGlowingGeoLayer(software.bernie.geckolib.renderer.GeoRenderer<T> renderer) { super(renderer); }
	public ResourceLocation getTextureResource(T animatable) {
		ResourceLocation t = super.getTextureResource(animatable);
		return ResourceLocation.fromNamespaceAndPath(t.getNamespace(), t.getPath().replace(".png", "_glowmask.png"));
	}
}
