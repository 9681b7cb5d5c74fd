/*
 * Draws a mote with GeckoLib. The model, animation and texture files are chosen from the mote's
 * kind and variant, and the whole model is scaled by mote.scale(). On each frame the texture shows
 * the hurt state first, then the periodic blink, then the plain look.
 */
package dev.zendera.elementalmotes.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.mob.Mote;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** Draws the mote itself: a glowing model scaled by its size, that blinks every few seconds and
 * shows its hurt texture when something hits it. */
public class MoteRenderer extends GeoEntityRenderer<Mote> {

  public MoteRenderer(EntityRendererProvider.Context ctx) {
    super(ctx, new MoteModel());
    // The shadow radius is fixed and does not follow the size scaling done in render.
    shadowRadius = 0.2f;
    addRenderLayer(new AutoGlowingGeoLayer<>(this));
  }

  @Override
  public void render(
      Mote mote, float yaw, float partialTick, PoseStack pose,
      MultiBufferSource buffers, int packedLight) {
    // Push and pop keep the size scale limited to this one mote, so it does not leak into the pose
    // of later renders.
    pose.pushPose();
    float scale = mote.scale();
    pose.scale(scale, scale, scale);
    super.render(mote, yaw, partialTick, pose, buffers, packedLight);
    pose.popPose();
  }

  // 4 ticks out of every 80, offset by entity id so motes do not blink in step
  static boolean blinking(Mote mote) {
    // For example, with id 1 the offset is 37; at tickCount 43 the sum is 80, 80 % 80 = 0, so the
    // mote blinks for ticks 43 to 46.
    return (mote.tickCount + mote.getId() * 37) % 80 < 4;
  }

  private static final class MoteModel extends GeoModel<Mote> {

    @Override
    public ResourceLocation getModelResource(Mote mote) {
      // The model and the animation depend on kind only, so every variant of an element shares the
      // same geometry.
      return ElementalMotes.id("geo/entity/mote_" + mote.kind() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Mote mote) {
      // Hurt wins over blink, so a dying or just-hit mote never shows its blink frame; a blinking
      // magma fire mote loads "mote_fire_magma_blink.png".
      String state = mote.hurtTime > 0 || mote.isDeadOrDying()
          ? "_hurt" : blinking(mote) ? "_blink" : "";
      String variant = mote.variant().isEmpty() ? "" : "_" + mote.variant();
      return ElementalMotes.id(
          "textures/entity/mote_" + mote.kind() + variant + state + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(Mote mote) {
      return ElementalMotes.id("animations/entity/mote_" + mote.kind() + ".animation.json");
    }
  }
}
