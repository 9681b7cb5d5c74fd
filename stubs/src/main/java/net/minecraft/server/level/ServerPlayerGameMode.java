// Stand-in for Minecraft's ServerPlayerGameMode: using items, breaking blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
	public GameType getGameModeForPlayer() { return gameType; }
	public boolean changeGameModeForPlayer(GameType type) { boolean changed = type != gameType; gameType = type; return changed; }

	/**
	 * Omits Minecraft's creative and empty-stack handling after use.
	 */
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.isSpectator() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
		if (r.getObject() != stack) player.setItemInHand(hand, r.getObject());
		return r.getResult();
	}

	/**
	 * Only the item's useOn runs; Minecraft tries the block first.
	 */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		return player.isSpectator() || player.getCooldowns().isOnCooldown(stack.getItem()) ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
	}

	/**
	 * Skips Minecraft's checks and events.
	 */
	public boolean destroyBlock(BlockPos pos) { return !player.isSpectator() && player.level().destroyBlock(pos, !player.isCreative()); }
}
