// Stand-in for Minecraft's BlockBehaviour: block properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public Properties properties() { return properties; }
	public boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

	// Only what the stand-in acts on is kept: light, random ticks, collision.
	public static class Properties {
		public ToIntFunction<BlockState> lightLevel = s -> 0;
		public boolean randomTicks, hasCollision = true;

		public static Properties of() { return new Properties(); }
		public Properties strength(float s) { return this; }
		public Properties sound(SoundType s) { return this; }
		public Properties noOcclusion() { return this; }
		public Properties pushReaction(PushReaction r) { return this; }
		public Properties lightLevel(ToIntFunction<BlockState> f) { lightLevel = f; return this; }
		/**
		 * Here it only clears collision, whereas Minecraft's also turns occlusion off.
		 */
		public Properties noCollission() { hasCollision = false; return this; }
		public Properties randomTicks() { randomTicks = true; return this; }
	}
}
