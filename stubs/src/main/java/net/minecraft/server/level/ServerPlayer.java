// Stand-in for Minecraft's ServerPlayer: a player with a game mode.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	private final String name;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	/**
	 * The server argument is ignored.
	 */
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level); this.name = name; }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public boolean setGameMode(GameType mode) { return gameMode.changeGameModeForPlayer(mode); }
	public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
	public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
	public Component getName() { return Component.literal(name); }
}
