// Stand-in for Minecraft's ServerPlayerGameMode: using items, breaking blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
		if (r.getObject() != stack) player.setItemInHand(hand, r.getObject());
		return r.getResult();
	}

	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		return player.getCooldowns().isOnCooldown(stack.getItem()) ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
	}

	public boolean destroyBlock(BlockPos pos) { return player.level().destroyBlock(pos, true); }
}
