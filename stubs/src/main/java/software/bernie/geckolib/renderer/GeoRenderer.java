// Stand-in for GeckoLib's GeoRenderer.
package software.bernie.geckolib.renderer;
public interface GeoRenderer<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
	net.minecraft.resources.ResourceLocation getTextureLocation(T animatable);
}
