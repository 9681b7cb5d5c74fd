// Stand-in for Minecraft's BlockEntityType: the blocks that may hold it.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
	private final Set<Block> validBlocks;

	private BlockEntityType(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

	public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	public record Builder<T extends BlockEntity>(BlockEntityType<T> type) {
		/**
		 * The factory is ignored and only the blocks are kept, unlike Minecraft, which stores the
		 * factory to create block entities.
		 */
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(new BlockEntityType<>(Set.of(blocks))); }
		public BlockEntityType<T> build(Object dataType) { return type; }
	}
}
