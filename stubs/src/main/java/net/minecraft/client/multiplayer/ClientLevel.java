// Stand-in for Minecraft's ClientLevel: client copies of nearby server entities.
package net.minecraft.client.multiplayer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final ServerLevel server;
	private final Map<EntityType<?>, EntityRenderer<?>> renderers;

	public ClientLevel(ServerLevel server, Map<EntityType<?>, EntityRenderer<?>> renderers) {
		super(true, server.dimension());
		this.server = server;
		this.renderers = renderers;
		blocks = server.blocks();
	}

	public Map<EntityType<?>, EntityRenderer<?>> renderers() { return renderers; }

	public void tick(Player player) {
		dayTime = server.getDayTime();
		gameTime = server.getGameTime();
		raining = server.isRaining();
		thundering = server.isThundering();
		Set<Integer> seen = new HashSet<>();
		for (Entity s : server.getAllEntities()) {
			// Server entities are copied directly, skipping players and anything beyond 128
			// blocks; Minecraft's ClientLevel gets entities from network packets with per-type
			// tracking ranges.
			if (s instanceof Player || s.distanceToSqr(player) > 128 * 128) continue;
			Entity c = entities.get(s.getId());
			if (c == null && (c = s.getType().create(this)) != null) {
				c.setId(s.getId());
				c.setUUID(s.getUUID());
				entities.put(s.getId(), c);
			}
			if (c == null) continue;
			seen.add(s.getId());
			c.getEntityData().assignValues(s.getEntityData());
			c.setPos(s.getX(), s.getY(), s.getZ());
			c.xo = s.xo;
			c.yo = s.yo;
			c.zo = s.zo;
			c.setYRot(s.getYRot());
			c.tickCount = s.tickCount;
			if (s instanceof LivingEntity sl && c instanceof LivingEntity cl) {
				cl.hurtTime = sl.hurtTime;
				cl.deathTime = sl.deathTime;
			}
		}
		entities.keySet().retainAll(seen);
		for (Entity c : getAllEntities()) c.tick();
		blocks.forEach((pos, state) -> {
			if (pos.distSqr(player.blockPosition()) < 32 * 32 && random.nextInt(50) == 0) state.getBlock().animateTick(state, this, pos, random);
		});
		for (Entity c : getAllEntities()) {
			EntityRenderer r = renderers.get(c.getType());
			if (r != null) r.render(c, c.getYRot(), 1, new PoseStack(), MultiBufferSource.immediate(), 0xF000F0);
		}
	}
}
