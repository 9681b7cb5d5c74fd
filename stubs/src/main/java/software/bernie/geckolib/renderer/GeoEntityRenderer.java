// Stand-in for GeckoLib's GeoEntityRenderer: loads files, runs controllers, records draws.
package software.bernie.geckolib.renderer;
import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.*;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	public record Draw(ResourceLocation model, ResourceLocation texture, ResourceLocation animation,
			List<ResourceLocation> layerTextures, float scale, Map<String, String> animations) {}

	private static final Map<Entity, Draw> DRAWS = new WeakHashMap<>();
	private static final Map<ResourceLocation, byte[]> FILES = new HashMap<>();
	private static final Map<ResourceLocation, JsonObject> JSON = new HashMap<>();
	private final GeoModel<T> model;
	private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

	public GeoEntityRenderer(EntityRendererProvider.Context ctx, GeoModel<T> model) { super(ctx); this.model = model; }
	public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { layers.add(layer); return this; }
	public ResourceLocation getTextureLocation(T entity) { return model.getTextureResource(entity); }

	/**
	 * Draws nothing; it records a Draw for each entity, read back with lastDraw, holding the first
	 * stage each controller chose.
	 */
	public void render(T e, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
		ResourceLocation m = model.getModelResource(e), t = texture(getTextureLocation(e)), a = model.getAnimationResource(e);
		json(m);
		Set<String> names = json(a).getAsJsonObject("animations").keySet();
		// Moving here means the position changed since the last tick, while GeckoLib tests whether
		// the limb swing amount is beyond ±0.15.
		boolean moving = e.getX() != e.xo || e.getY() != e.yo || e.getZ() != e.zo;
		Map<String, String> played = new LinkedHashMap<>();
		e.getAnimatableInstanceCache().getManager().getAnimationControllers().forEach((name, c) -> {
			List<String> stages = c.process(moving).getAnimationStages();
			if (!names.containsAll(stages)) throw new IllegalStateException("Animation missing from " + a);
			played.put(name, stages.get(0));
		});
		DRAWS.put(e, new Draw(m, t, a, layers.stream().map(l -> texture(l.getTextureResource(e))).toList(), pose.last().pose().m00(), played));
	}

	public static Draw lastDraw(Entity entity) { return DRAWS.get(entity); }
	private static ResourceLocation texture(ResourceLocation l) {
		if (!new String(read(l), 1, 3).equals("PNG")) throw new IllegalStateException("Not a PNG: " + l);
		return l;
	}
	private static JsonObject json(ResourceLocation l) {
		return JSON.computeIfAbsent(l, k -> JsonParser.parseString(new String(read(k), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject());
	}
	/**
	 * Reads from the classpath rather than Minecraft's resource manager, so resource packs never
	 * apply.
	 */
	private static byte[] read(ResourceLocation l) {
		return FILES.computeIfAbsent(l, k -> {
			try (InputStream in = GeoEntityRenderer.class.getResourceAsStream("/assets/" + k.getNamespace() + "/" + k.getPath())) {
				if (in == null) throw new FileNotFoundException(k.toString());
				return in.readAllBytes();
			} catch (IOException x) {
				throw new UncheckedIOException(x);
			}
		});
	}
}
