// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
	protected float shadowRadius;
	protected EntityRenderer(EntityRendererProvider.Context ctx) {}
	/**
	 * Empty here; Minecraft's draws name tags.
	 */
	public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {}
}
