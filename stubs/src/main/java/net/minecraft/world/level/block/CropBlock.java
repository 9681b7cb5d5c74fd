// Stand-in for Minecraft's CropBlock: a crop with its age.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

	public CropBlock(Properties properties) { super(properties); }

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
	public int getAge(BlockState state) { return state.getValue(AGE); }
	/**
	 * The top age is fixed at 7 here, whereas Minecraft's reads an overridable getMaxAge.
	 */
	public boolean isMaxAge(BlockState state) { return getAge(state) >= 7; }
	public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }
}
