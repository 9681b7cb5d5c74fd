// Stand-in for Minecraft's ServerPlayer: a survival player.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final String name;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level); this.name = name; }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public boolean isCreative() { return false; }
	public Component getName() { return Component.literal(name); }
}
