// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;
	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}
	public String getDescriptionId() { return block.getDescriptionId(); }
	public InteractionResult useOn(UseOnContext context) {
		var place = new BlockPlaceContext(context);
		var level = place.getLevel();
		var pos = place.getClickedPos();
		// Only air is replaced in this stub; Minecraft also places into replaceable blocks such as
		// grass or water.
		var state = level.getBlockState(pos).isAir() ? block.getStateForPlacement(place) : null;
		if (state == null || !level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
		if (!place.getPlayer().isCreative()) place.getItemInHand().shrink(1);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
