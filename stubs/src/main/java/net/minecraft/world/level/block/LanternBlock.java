// Stand-in for Minecraft's LanternBlock: stands, or hangs when placed under a block; can be waterlogged.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
	public static final BooleanProperty HANGING = BooleanProperty.create("hanging"), WATERLOGGED = BooleanProperty.create("waterlogged");

	public LanternBlock(Properties properties) { super(properties); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING, WATERLOGGED); }
	/**
	 * Unlike Minecraft, only the clicked face decides HANGING; support and water go unchecked, so
	 * WATERLOGGED stays false.
	 */
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState().setValue(HANGING, context.getClickedFace() == Direction.DOWN); }
}
