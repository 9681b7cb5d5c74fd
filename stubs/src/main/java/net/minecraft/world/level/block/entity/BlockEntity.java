// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	protected final BlockPos worldPosition;
	protected Level level;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { worldPosition = pos.immutable(); }

	public void setLevel(Level level) { this.level = level; }
	/**
	 * Reads the level on every call, unlike Minecraft's cached state.
	 */
	public BlockState getBlockState() { return level.getBlockState(worldPosition); }
	public void onLoad() {}
	public void setRemoved() {}
}
